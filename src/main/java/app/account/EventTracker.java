/*
 * Sends Firebase Analytics events through the analytics instance of the application context from
 * BaseApplication.Companion.o(), prefixing every event name with "funmelite_". logPurchase builds
 * its own bundle of purchase details, while logEvent2 forwards a bundle that the caller supplies.
 */
package app.account;

import android.os.Bundle;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class EventTracker {
    public static final void logPurchase(String code, double amount, String currency, String type) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(type, "type");
        String eventName = "funmelite_" + code;
        Bundle bundle = new Bundle();
        // The same amount goes under both "value" and "price", so a purchase of 4.99 logs 4.99
        // under each key.
        bundle.putDouble("value", amount);
        bundle.putDouble("price", amount);
        bundle.putString("currency", currency);
        bundle.putString("content_type", type);
        FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent(eventName, bundle);
    }

    public static final void logEvent2(String code, Bundle bundle) {
        Intrinsics.checkNotNullParameter(code, "code");
        FirebaseAnalytics.getInstance(BaseApplication.Companion.o()).logEvent("funmelite_" + code, bundle);
    }
}
