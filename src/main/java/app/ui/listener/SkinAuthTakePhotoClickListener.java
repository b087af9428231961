/*
 * Take-photo button on the photo verification screen. It shares the activity's lastClickTime with
 * the confirm and retake buttons, so it is debounced together with them. An accepted tap logs the
 * take-photo event with type 2 and opens the camera through takePhoto.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.MeetNewSkinRealAAuthActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class SkinAuthTakePhotoClickListener implements View.OnClickListener {
    public final MeetNewSkinRealAAuthActivity activity;

    public SkinAuthTakePhotoClickListener(MeetNewSkinRealAAuthActivity meetNewSkinRealAAuthActivity) {
        this.activity = meetNewSkinRealAAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinRealAAuthActivity activity = this.activity;
        // Example: an accepted retake 300 ms earlier gives 300 < 1000, so this tap is dropped.
        if (Math.abs(System.currentTimeMillis() - activity.lastClickTime) >= 1000L) {
            activity.lastClickTime = System.currentTimeMillis();
            BaseTrackData trackData = new BaseTrackData();
            trackData.eventName = "c000_verify_takephoto_cc";
            trackData.eventType = "2";
            RequestHelper.trackClick(trackData);
            activity.takePhoto();
        }
    }
}
