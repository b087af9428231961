/*
 * Static entry points for the account SDK, sharing a global app context and the SdkConfig keys.
 * getAppContext guards access to the context and throws when it is unset. fetchAccessToken answers
 * from the cached token or asks the HTTP client to refresh it. getLoginInfo builds a signed GET
 * request for a provider's basic login info and queues it, and the answer reaches the caller's
 * callback through VerificationResponseHandler.
 */
package account.session;

import android.annotation.SuppressLint;
import android.content.Context;

import app.account.http.AccountHttpClient;
import app.account.http.VerificationResponseHandler;
import account.session.http.HttpClient;
import account.session.http.PendingRequest;
import account.session.login.callback.LoginInfoCallback;

import app.common.view.CommonHelpers;
import core.net.http.ext.HeaderExt;

import com.melvalia.xmeet.KeyStore;
import com.melvalia.xmeet.libs.account.http.Request;
import com.melvalia.xmeet.libs.account.login.BaseGoogleLogin;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Objects;

import okhttp3.Headers;

@SuppressLint("StaticFieldLeak")
public final class AccountSdk {

    public static final AccountSdk INSTANCE = new AccountSdk();
    public static String appKey = "";
    public static String host = KeyStore.ServerConfig.accountUrl;
    public static Context appContext = null;
    public static boolean initialized = false;
    public static BaseGoogleLogin googleLogin = null;

    public static final Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            Intrinsics.checkNotNull(context);
            return context;
        }
        // The failure surfaces as an IllegalArgumentException carrying the init message, not as
        // NotInitializedException.
        Objects.requireNonNull(NotInitializedException.INSTANCE);
        Object[] args = Arrays.copyOf(new Object[0], 0);
        String message = CommonHelpers.formatMessage(args, args.length,
                "The SDK has not been initialized, make sure to call init() first.", "format(format, *args)");
        throw new IllegalArgumentException(message);
    }

    public static final void fetchAccessToken(TokenCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        AccountHttpClient client = AccountHttpClient.INSTANCE;
        AccessToken token = AccessTokenManager.getInstance().getCachedToken();
        // No stored token reports 401 "NO_LOGIN"; a valid token is delivered at once on the
        // calling thread; an expired one is handed to the client's refresh call.
        if (token == null) {
            callback.onError(401, "NO_LOGIN");
        } else if (token.isValid()) {
            callback.onSuccess(token.accessToken);
        } else {
            client.refreshToken(callback);
        }
    }

    public static final void getLoginInfo(LoginType type, String accessToken, LoginInfoCallback callback) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
        VerificationResponseHandler handler = new VerificationResponseHandler(callback);
        // For GOOGLE the path takes "google" between "/api/v3/" and "/basic".
        String path = CommonHelpers.appendStringString(CommonHelpers.newBuilderString("/api/v3/"), type.value, "/basic");
        Request.RequestBuilder builder = new Request.RequestBuilder();
        builder.method = "GET";
        HeaderExt.addHeader("X-Crypto", "des", builder.headers, "X-Crypto", "des");
        builder.setHost(AccountHttpClient.host);
        builder.setPath(path);
        // This check runs after the builder is partly filled, so an uninitialized SDK throws
        // before anything is queued and the callback is never called.
        if (!SdkConfig.initialized) {
            throw new IllegalArgumentException("the context have not init".toString());
        }
        String signature = SdkConfig.keys[2];
        // SdkConfig.keys[2] supplies the signature key; an unset slot is passed as an empty
        // string.
        builder.setSignature(true, "X-Signature", signature == null ? "" : signature);
        HeaderExt.addHeader("Content-Type", "application/json", builder.headers, "Content-Type", "application/json");
        HeaderExt.addHeader("Accept", "application/json", builder.headers, "Accept", "application/json");
        Headers.Builder headers = builder.headers;
        // The caller's token travels in X-Auth-Token; this method does not consult
        // AccessTokenManager.
        headers.add("X-Auth-Token", accessToken);
        Request request = builder.build();
        PendingRequest pendingRequest = new PendingRequest(request, handler);
        HttpClient.getInstance().enqueue(pendingRequest);
    }
}
