/*
 * Receives a third-party user profile on success, or an error code and message.
 */
package app.account.callback;

import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile;

public interface ThirdProfileCallback {
    void onSuccess(FunmeThirdUserProfile profile);
    void onError(int rst, String message);
}
