/*
 * Keeps the latest access token in memory and in app-private SharedPreferences, through one lazily
 * created instance. cacheToken turns a response's relative "expired_in" seconds into an absolute
 * millisecond time, builds the in-memory AccessToken and persists the rewritten JSON.
 * getCachedToken returns the memory copy while it is valid and otherwise reparses the stored JSON.
 * The constructor reads AccountSdk.getAppContext, so the context must be set before the first
 * getInstance call.
 */
package account.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.ViewExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessTokenManager {

    public static final AccessTokenManager DEFAULT = null;
    public static final Lazy<AccessTokenManager> instance = LazyKt.lazy(AccessTokenManagerFactory.INSTANCE);

    public static final AccessTokenManager getInstance() {
        return instance.getValue();
    }

    public final SharedPreferences prefs;
    public AccessToken cachedToken;

    public AccessTokenManager() {
        SharedPreferences prefs = AccountSdk.getAppContext().getSharedPreferences(
                "com.qb.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE
        );
        Intrinsics.checkNotNullExpressionValue(prefs, "getApplicationContext()!…ontext.MODE_PRIVATE\n    )");
        this.prefs = prefs;
    }

    /**
     * A token reparsed from storage is returned even when expired and is not put back into
     * cachedToken, so callers must check isValid, as fetchAccessToken does.
     */
    public final AccessToken getCachedToken() {
        boolean z = false;
        if (cachedToken != null) {
            AccessToken accessToken = cachedToken;
            Intrinsics.checkNotNull(accessToken);
            if (accessToken.isValid()) {
                z = true;
            }
        }
        if (z) return cachedToken;

        String value = prefs.getString("com.qb.QBTokenManager.CachedToken", null);
        if (!TextUtils.isEmpty(value)) {
            return new AccessToken(value);
        }
        return null;
    }

    public final AccessToken cacheToken(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            long now = System.currentTimeMillis();
            long expiredIn = jsonObject.optLong("expired_in");
            // store the expiry as an absolute time in milliseconds
            long expiredAt = now + expiredIn * 1000;
            // For example, now = 1,000,000 ms and expired_in = 3600 s store 4,600,000, which
            // AccessToken then reads back as its expiry.
            jsonObject.put("expired_in", expiredAt);
            cachedToken = new AccessToken(jsonObject.toString());
        } catch (JSONException e) {
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            ViewExtKt.logDebugTagged(this, "QBTokenManager", message);
            return null;
        }
        if (jsonObject != null) {
            // Storage is written only after parsing succeeds; on a JSON error nothing is stored
            // and null is returned.
            prefs.edit().putString("com.qb.QBTokenManager.CachedToken", jsonObject.toString()).apply();
        }
        return cachedToken;
    }
}
