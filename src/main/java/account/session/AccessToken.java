/*
 * Parses a token JSON string into an access token, a refresh token and an expiry. The "expired_in"
 * field is read as an absolute epoch time in milliseconds. isValid treats the token as usable only
 * while the access token is non-empty and that time is still ahead.
 */
package account.session;

import android.text.TextUtils;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {
    public String accessToken;
    public String refreshToken;
    public long expiredAt;

    /**
     * Empty input or unparseable JSON leaves both tokens null and expiredAt 0, so isValid returns
     * false.
     */
    public AccessToken(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONObject tokenObject = null;
        try {
            tokenObject = new JSONObject(json);
        } catch (JSONException e) {
            expiredAt = 0L;
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            ViewExtKt.logDebugTagged(this, "QBToken", message);
        }
        if (tokenObject != null) {
            accessToken = tokenObject.optString("access_token");
            refreshToken = tokenObject.optString("refresh_token");
            expiredAt = tokenObject.optLong("expired_in");
        }
    }

    public final boolean isValid() {
        return !TextUtils.isEmpty(accessToken) && expiredAt > System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return accessToken + " - " + expiredAt;
    }
}
