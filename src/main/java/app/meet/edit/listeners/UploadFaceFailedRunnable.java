/*
 * Runs the UI steps after an avatar face check fails. It makes the activity's loading dialog
 * cancelable, calls swapPhotos with the stored index and total, shows a message chosen by
 * resultCode, and records the f000_me_avatar_face_failed_ff tracking event.
 */
package app.meet.edit.listeners;

import com.funme.lite.R;
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.dialog3.SingleButtonDialog;

public final class UploadFaceFailedRunnable implements Runnable {
    public final LikeEditProfilleActivity activity;
    public final int index;
    public final int total;
    public final int resultCode;

    public UploadFaceFailedRunnable(LikeEditProfilleActivity activity, int index, int total, int resultCode) {
        this.activity = activity;
        this.index = index;
        this.total = total;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        LikeEditProfilleActivity activity = this.activity;
        int index = this.index;
        int total = this.total;
        int resultCode = this.resultCode;
        activity.getLoadingDialog().setCancelable(true);
        // swapPhotos runs before the dialog or toast, so whatever it changes is already in place
        // when the message appears.
        activity.swapPhotos(index, total);
        // Result code 1 shows the dialog, any other code a toast.
        if (1 == resultCode) {
            ((SingleButtonDialog) activity.getExitDialog()).show();
        } else {
            RequestHelper.showToast(activity, R.string.avatar_face_failed, 0, 2, null);
        }

        // The tracking event is sent for every result code, after either the dialog or the toast.
        BaseTrackData trackData = new BaseTrackData();
        trackData.eventName = "f000_me_avatar_face_failed_ff";
        RequestHelper.trackEvent(trackData);
    }
}
