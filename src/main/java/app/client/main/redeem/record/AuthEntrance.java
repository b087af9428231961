/*
 * Sends a user onward by verification state, gated by a feature flag read on each call. State 0
 * opens LikeNewSkinRealAuthhIntroActivity with a toast, state 2 only toasts, state 1 opens the web
 * view if the country checks pass, and any other state does nothing.
 */
package app.client.main.redeem.record;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.faceunity.nama.ui.ToastUtil;
import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity;
import com.melvalia.xmeet.web.MeetWebViewAActivity;

import app.util.ViewExtKt;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;

public final class AuthEntrance {
    public static final AuthEntrance INSTANCE = new AuthEntrance();

    /**
     * Returns at once when the flag is off or activity is null, so no toast is shown in those
     * cases.
     */
    public final void openEntrance(Activity activity, String entrance) {
        if (!FeatureRegistry.INSTANCE.isShow937Entrance() || activity == null) {
            return;
        }
        if (UserProfile.Companion.getInstance().getAuthState2() == 0) {
            activity.startActivity(new Intent(activity, LikeNewSkinRealAuthhIntroActivity.class));
            ToastUtil.showToast(BaseApplication.Companion.getInstance(), ViewExtKt.getAppString(R.string.awm));
        } else if (UserProfile.Companion.getInstance().getAuthState2() == 2) {
            ToastUtil.showToast(BaseApplication.Companion.getInstance(), ViewExtKt.getAppString(R.string.ayi));
        } else if (UserProfile.Companion.getInstance().getAuthState2() == 1) {
            FeatureRegistry featureRegistry = FeatureRegistry.INSTANCE;
            // The web view opens only when the flag is on and either dirty is true or both
            // countries are non-empty and equal. For example, dirty false with country2 "A" and
            // ipCountry "B" toasts and returns, while dirty true skips the country test.
            if (!featureRegistry.isShow937Entrance() || (!UserProfile.Companion.getInstance().dirty && (TextUtils.isEmpty(UserProfile.Companion.getInstance().getCountry2()) || TextUtils.isEmpty(UserProfile.Companion.getInstance().ipCountry) || !TextUtils.equals(UserProfile.Companion.getInstance().getCountry2(), UserProfile.Companion.getInstance().ipCountry)))) {
                ToastUtil.showToast(BaseApplication.Companion.getInstance(), ViewExtKt.getAppString(R.string.r_));
                return;
            }
            MeetWebViewAActivity.Companion.start(activity, ViewExtKt.getAppString(R.string.g5), null, entrance, "0", "0", false);
        }
    }
}
