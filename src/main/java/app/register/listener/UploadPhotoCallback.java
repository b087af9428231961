/*
 * Upload result handler for one photo slot. On success it writes the returned image into the
 * adapter at the given position and, while registering is set, calls submitRegister. On failure it
 * shows an error toast and hides the loading indicator. Progress is ignored.
 */
package app.register.listener;

import com.funme.lite.R;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.chat.callback.RequestHelper;
import app.image.UploadCallback;

public final class UploadPhotoCallback implements UploadCallback {
    public final LikeNewRegisteerActivity activity;
    public final int position;

    public UploadPhotoCallback(LikeNewRegisteerActivity likeNewRegisteerActivity, int position) {
        this.activity = likeNewRegisteerActivity;
        this.position = position;
    }

    @Override
    public void onProgress(float f) {
    }

    @Override
    public void onFailure() {
        LikeNewRegisteerActivity activity = this.activity;
        String string = activity.getString(R.string.awc);
        RequestHelper.showToast$default(activity, string, 0, 2, (Object) null);
        this.activity.hideLoading();
    }

    @Override
    public void onSuccess(String image) {
        // The image is written first, so submitRegister runs only after the adapter holds it.
        this.activity.getPhotoAdapter().setPhoto(this.position, image);
        if (this.activity.registering) {
            this.activity.submitRegister();
        }
    }
}
