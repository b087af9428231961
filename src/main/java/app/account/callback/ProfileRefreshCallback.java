/*
 * Receives a refreshed profile with a refresh flag on success, or an error code and message.
 */
package app.account.callback;

import com.melvalia.xmeet.libs.account.bean.FunmeThirdUserProfile;

public interface ProfileRefreshCallback {
    void onSuccess(FunmeThirdUserProfile profile, boolean refresh);

    void onError(int rst, String message);
}
