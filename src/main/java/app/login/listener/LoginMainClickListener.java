/*
 * Tap handler for the login start screen. While the activity's isFirstRun flag is set, it
 * initialises the account SDK, records a tracking event, opens the phone login screen and clears
 * the flag. It then schedules LoginMainReenableRunnable to set the flag again, so taps in between
 * do nothing.
 */
package app.login.listener;

import android.content.Intent;
import android.view.View;

import com.melvalia.xmeet.KeyStore;
import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity;
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import app.account.AccountHelper;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LoginMainClickListener implements View.OnClickListener {
    public final LikeNewSkinLoginMMainActivity activity;

    public LoginMainClickListener(LikeNewSkinLoginMMainActivity likeNewSkinLoginMMainActivity) {
        this.activity = likeNewSkinLoginMMainActivity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewSkinLoginMMainActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Ignores further taps until the flag is set again one second later
        if (activity.isFirstRun) {
            AccountHelper accountHelper = AccountHelper.instance;
            // The SDK is initialised on every accepted tap, not just once, with the first account
            // key from the server config.
            accountHelper.initAccountSdk(KeyStore.ServerConfig.accountKey1);
            activity.isFirstRun = false;
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_start_login_phone";
            RequestHelper.trackEvent(baseTrackData);
            activity.startActivity(new Intent(activity, FunNewSkinLogiinActivity.class));
            // Posted on the tapped view's message queue, so the flag is restored on the UI thread
            // about 1000 ms later.
            view.postDelayed(new LoginMainReenableRunnable(activity), 1000L);
        }
    }
}
