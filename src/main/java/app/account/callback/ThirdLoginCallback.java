/*
 * Receives the user profile after a third-party login, or an error code and message.
 */
package app.account.callback;

import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile;

public interface ThirdLoginCallback {
    void onSuccess(FunmeThirdUserProfile userProfile);
    void onError(int rst, String message);
}
