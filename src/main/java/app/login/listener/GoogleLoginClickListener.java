/*
 * Click handler that starts Google account sign-in from the login screen. The activity's
 * isFirstRun flag turns off repeat taps, and MainActivityReenableRunnable is posted one second
 * later. The tap is tracked, the account SDK is set up with KeyStore.ServerConfig.accountKey1, a
 * loading indicator is shown, and sign-in runs with the activity's googleLoginListener as its
 * callback.
 */
package app.login.listener;

import android.view.View;

import com.melvalia.xmeet.KeyStore;
import com.melvalia.xmeet.libs.account.login.BaseGoogleLogin;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import app.account.AccountHelper;
import account.session.AccountSdk;
import app.account.callback.ProfileRefreshCallback;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class GoogleLoginClickListener implements View.OnClickListener {
    public final LikeNewSkinLoginMMainActivity activity;

    public GoogleLoginClickListener(LikeNewSkinLoginMMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinLoginMMainActivity self = this.activity;

        // Taps while isFirstRun is false are ignored.
        if (self.isFirstRun) {
            self.isFirstRun = false;
            view.postDelayed(new MainActivityReenableRunnable(self), 1000L);

            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_start_login_gp";
            RequestHelper.reportTrack(trackData);

            // 登录的初始化操作
            AccountHelper.instance.initAccountSdk(KeyStore.ServerConfig.accountKey1);

            self.showLoading();

            ProfileRefreshCallback googleCallback = self.googleLoginListener;

            BaseGoogleLogin googleLogin = AccountSdk.googleLogin;
            // AccountSdk.googleLogin is used only when set; when it is null no sign-in starts.
            if (googleLogin != null) {
                googleLogin.signIn(self, googleCallback);
            }
        }
    }
}
