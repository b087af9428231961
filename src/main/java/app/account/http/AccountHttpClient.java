/*
 * Builds and sends the token-refresh request for the account service. It also holds the
 * main-thread handler and host that the response handlers share. refreshToken reads the cached
 * refresh token and wraps it with device info in a JSON body. It signs the POST with an
 * X-Signature value and a Basic Authorization header, both taken from SdkConfig.keys. The request
 * is queued on HttpClient, and TokenRefreshCallback handles the reply, posting the outcome back
 * through mainHandler.
 */
package app.account.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.melvalia.xmeet.libs.account.http.Request;

import java.nio.charset.Charset;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import account.session.AccessToken;
import account.session.AccessTokenManager;
import account.session.AccountSdk;
import account.session.SdkConfig;
import account.session.TokenCallback;
import account.session.device.DeviceInfo;
import account.session.http.HttpClient;
import account.session.http.PendingRequest;

/**
 * 账号接口 client
 * <authentication>
 * 认证接口使用Basic认证，Basic字符串内容为appKey:appSecret经过base64的编码。请求携带Authorization Header
 * </authentication>
 */
public final class AccountHttpClient {
    public static final AccountHttpClient INSTANCE = new AccountHttpClient();
    /**
     * Bound to the main looper, so every task the response handlers post to it runs on the UI
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled once from AccountSdk.host by the static block below, when the class is first loaded.
     */
    public static String host = "";

    static {
        String host = AccountSdk.host;
        AccountHttpClient.host = host;
    }

    /**
     * basic auth 验证信息生成
     */
    public final String createAuthorization(String appKey, String appSecret) {
        String source = appKey + ":" + appSecret;
        Charset usAscii = Charset.forName("US-ASCII");
        byte[] bytes = source.getBytes(usAscii);
        // Flag 0 is Base64.DEFAULT, which adds line breaks, so they are stripped below. For
        // example, appKey k and appSecret s give k:s, which encodes to azpz, so the result is
        // Basic azpz.
        byte[] authb = Base64.encode(bytes, 0);
        StringBuilder createdBasicAuth = new StringBuilder("Basic ");
        Charset charset = Charsets.UTF_8;
        createdBasicAuth.append(StringsKt.replace(new String(authb, charset), "\n", "", false));
        return createdBasicAuth.toString();
    }

    public final void refreshToken(TokenCallback callback) {
        String[] keys = SdkConfig.keys;
        AccessTokenManager manager = AccessTokenManager.getInstance();
        AccessToken accessToken = manager.getCachedToken();
        // Without a cached refresh token nothing is sent, and the callback gets 401 NO_LOGIN at
        // once on the caller's thread.
        if (accessToken == null || TextUtils.isEmpty(accessToken.refreshToken)){
            callback.onError(401,"NO_LOGIN");
            return;
        }
        final JSONObject json = new JSONObject();
        final JSONObject device = DeviceInfo.INSTANCE.getDeviceInfo(AccountSdk.getAppContext());
        try {
            json.put("device", device);
            json.put("refresh_token",accessToken.refreshToken);
        } catch (JSONException ignore){}

        Request.RequestBuilder request = newRequestBuilder();
        request.setHost(host);
        request.setPath("/api/v3/token/refresh");
        // When SdkConfig is not initialized this throws to the caller instead of reporting through
        // the callback, and nothing is queued.
        if (!SdkConfig.initialized) {
            throw new IllegalArgumentException("the context have not init");
        }
        // keys[2] is sent as the X-Signature value, keys[0] as the Basic user and keys[1] as the
        // password. A null entry becomes an empty string.
        String signature = keys[2];
        request.setSignature(true, "X-Signature", signature == null ? "" : signature);

        request.headers.add("Content-Type", "application/json");
        request.headers.add("Accept", "application/json");
        if (!SdkConfig.initialized) {
            throw new IllegalArgumentException("the context have not init");
        }
        String id = keys[0];
        if (id == null) {
            id = "";
        }
        if (!SdkConfig.initialized) {
            throw new IllegalArgumentException("the context have not init");
        }
        String secretkey = keys[1];
        String basicAuth =  createAuthorization(id, secretkey != null ? secretkey : "");
        request.headers.add("Authorization",basicAuth);
        request.body = json.toString();
        Request re = request.build();

        // TokenRefreshCallback parses the reply and posts the outcome for this callback to
        // mainHandler.
        PendingRequest pendingRequest = new PendingRequest(re,new TokenRefreshCallback(callback));
        HttpClient.getInstance().enqueue(pendingRequest);
    }

    public final Request.RequestBuilder newRequestBuilder() {
        // Every request built here is a POST carrying the X-Crypto header. Callers add the host,
        // path, other headers and body.
        Request.RequestBuilder request = new Request.RequestBuilder();
        request.method = "POST";
        request.headers.add("X-Crypto", "des");
        return request;
    }
}
