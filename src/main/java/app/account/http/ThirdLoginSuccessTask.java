/*
 * Finishes a successful third-party login. It caches the token in AccessTokenManager, then passes
 * the optional ProfileRefreshCallback the profile given to the handler and whether the account was
 * already registered.
 */
package app.account.http;

import account.session.AccessTokenManager;
import app.account.callback.ProfileRefreshCallback;
import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile;

public final class ThirdLoginSuccessTask implements Runnable {

    public final String token;
    public final ProfileRefreshCallback callback;
    public final FunmeThirdUserProfile userProfile;
    public final boolean hasRegistered;

    public ThirdLoginSuccessTask(String token, ProfileRefreshCallback callback,
                                 FunmeThirdUserProfile userProfile, boolean hasRegistered) {
        this.token = token;
        this.callback = callback;
        this.userProfile = userProfile;
        this.hasRegistered = hasRegistered;
    }

    @Override
    public final void run() {
        // The token is cached even when callback is null, so a login with no listener still
        // updates the cached token.
        AccessTokenManager.getInstance().cacheToken(token);
        if (callback != null) {
            callback.onSuccess(userProfile, hasRegistered);
        }
    }
}
