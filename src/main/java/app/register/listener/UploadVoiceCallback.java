/*
 * Upload result handler for the voice recording. On success it stores the returned value in
 * referrer and, while registering is set, calls submitRegister. On failure it only shows an error
 * toast. Progress is ignored.
 */
package app.register.listener;

import com.funme.lite.R;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.chat.callback.RequestHelper;
import app.image.UploadCallback;

public final class UploadVoiceCallback implements UploadCallback {
    public final LikeNewRegisteerActivity activity;

    public UploadVoiceCallback(LikeNewRegisteerActivity likeNewRegisteerActivity) {
        this.activity = likeNewRegisteerActivity;
    }

    @Override
    public void onProgress(float f) {
    }

    @Override
    public void onFailure() {
        LikeNewRegisteerActivity activity = this.activity;
        String string = activity.getString(R.string.awd);
        RequestHelper.showToast$default(activity, string, 0, 2, (Object) null);
    }

    @Override
    public void onSuccess(String image) {
        LikeNewRegisteerActivity activity = this.activity;
        // ResetRecordClick and NextStepClick reset this same referrer field to an empty string.
        activity.referrer = image;
        if (activity.registering) {
            activity.submitRegister();
        }
    }
}
