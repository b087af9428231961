/*
 * Click handler that starts registration. With gender 0 it submits at once. Otherwise it first
 * uploads the photo at position 0, and UploadPhotoCallback submits after a successful upload while
 * registering is set.
 */
package app.register.listener;

import android.view.View;

import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.util.ViewExtKt;

public final class StartRegisterClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        ViewExtKt.logInfo(activity, "开始注册");
        // skipUpload is cleared on every start, so an earlier value does not carry into this
        // attempt.
        activity.skipUpload = false;
        if (activity.gender == 0) {
            activity.submitRegister();
        } else {
            activity.uploadPhoto(0);
        }
    }

    public StartRegisterClick(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }
}
