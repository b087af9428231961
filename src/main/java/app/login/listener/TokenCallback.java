/*
 * Receives a token from the account SDK for the start-screen activity. On error it hides the
 * loading indicator, shows the message and logs it. On success it stores the token and starts the
 * login-info lookup for the login type given at construction, with LoginStateCallback taking the
 * result.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import account.session.AccountSdk;
import account.session.LoginType;
import app.core.main.account.sdk.TokenResultCallback;
import app.util.Logger2;
import app.util.PrefDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class TokenCallback implements TokenResultCallback {
    public final LikeNewSkinLoginMMainActivity activity;
    /**
     * The login type passed on to AccountSdk.getLoginInfo.
     */
    public final LoginType callback;

    public TokenCallback(LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity, LoginType loginType) {
        this.activity = likeNewSkinLoginMMainActivity;
        this.callback = loginType;
    }

    @Override
    public void onError(int code, String message) {
        this.activity.hideLoading();
        // A null message is shown as empty text.
        this.activity.showErrorMsg(message == null ? "" : message);
        Logger2.LogPrinter.logError("LoginChoiceActivity", "token fail code = " + code + " msg = " + message);
    }

    @Override
    public void onSuccess(String token) {
        // A null token throws here before anything is stored or requested.
        Intrinsics.checkNotNull(token);
        this.activity.setToken(token);
        LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity = this.activity;
        // Reads the token back from the stored preference rather than using the token passed in.
        // LoginStateCallback handles the result.
        AccountSdk.getLoginInfo(this.callback, likeNewSkinLoginMMainActivity.getToken(), new LoginStateCallback(likeNewSkinLoginMMainActivity));
    }
}
