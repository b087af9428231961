/*
 * Runnable that looks up the device's advertising ID with Google Play services'
 * AdvertisingIdClient. When a value results, it stores the ID in the given AdIdHolder and persists
 * it under a fixed key in the "GET_CODE_CACHE" preferences. getAdvertisingIdInfo blocks, so run()
 * belongs on a background thread.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public class AdIdFetcher implements Runnable {

    public final AdIdHolder holder;
    public final Context context;
    public AdIdFetcher(AdIdHolder h, Context ctx) {
        this.holder = h;
        this.context = ctx;
    }

    @Override
    public void run() {
        AdIdHolder adIdHolder = this.holder;
        Context applicationContext = this.context.getApplicationContext();
        // A null holder throws here, before any lookup is attempted.
        Objects.requireNonNull(adIdHolder);
        String id;
        try {
            // id starts empty, so a failed lookup or a null ID inside the inner try still stores
            // an empty string. Only an exception escaping to the outer catch sets id to null and
            // skips storing.
            id = "";
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            try {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(applicationContext);
                Intrinsics.checkNotNullExpressionValue(info, "getAdvertisingIdInfo(context)");
                String advertisingId = info.getId();
                if (advertisingId != null) {
                    id = advertisingId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            id = null;
        }
        // An empty string still overwrites adId and the saved preference.
        if (id != null) {
            this.holder.adId = id;
            Intrinsics.checkNotNullParameter("FunMe_ME_GOOGLE_ADVERTISING_ID", "key");
            Intrinsics.checkNotNullParameter(id, "value");
            // Preferences come from BaseApplication's context, not the one passed in; mode 0 is
            // MODE_PRIVATE, and apply() writes asynchronously.
            SharedPreferences sharedPreferences = BaseApplication.Companion.getContext().getSharedPreferences("GET_CODE_CACHE", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "BaseApplication.context.\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putString("FunMe_ME_GOOGLE_ADVERTISING_ID", id).apply();
        }
    }
}
