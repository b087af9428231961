/*
 * Retake button on the photo verification screen. It shares lastClickTime with the confirm and
 * take buttons, so a tap within one second of an accepted tap on any of them is ignored. Otherwise
 * it logs the confirm-photo event with type 2 and reopens the camera through takePhoto.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.MeetNewSkinRealAAuthActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class SkinAuthRetakePhotoClickListener implements View.OnClickListener {
    public final MeetNewSkinRealAAuthActivity activity;

    public SkinAuthRetakePhotoClickListener(MeetNewSkinRealAAuthActivity meetNewSkinRealAAuthActivity) {
        this.activity = meetNewSkinRealAAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinRealAAuthActivity activity = this.activity;
        if (Math.abs(System.currentTimeMillis() - activity.lastClickTime) >= 1000L) {
            activity.lastClickTime = System.currentTimeMillis();
            BaseTrackData trackData = new BaseTrackData();
            trackData.eventName = "c000_verify_confirmphoto_cc";
            trackData.eventType = "2";
            RequestHelper.trackClick(trackData);
            activity.takePhoto();
        }
    }
}
