/*
 * Confirm button on the photo verification screen. After a one-second debounce on the activity's
 * lastClickTime, it logs a confirm-photo event with type 1. It then makes the loading dialog
 * non-cancelable and asks the presenter to upload the photo at the activity's photoPath.
 */
package app.ui.listener;

import android.view.View;

import com.melvalia.xmeet.realauth.MeetNewSkinRealAAuthActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

public final class SkinAuthConfirmPhotoClickListener implements View.OnClickListener {
    public final MeetNewSkinRealAAuthActivity activity;

    public SkinAuthConfirmPhotoClickListener(MeetNewSkinRealAAuthActivity meetNewSkinRealAAuthActivity) {
        this.activity = meetNewSkinRealAAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinRealAAuthActivity activity = this.activity;
        if (Math.abs(System.currentTimeMillis() - activity.lastClickTime) >= 1000L) {
            activity.lastClickTime = System.currentTimeMillis();
            BaseTrackData trackData = new BaseTrackData();
            trackData.eventName = "c000_verify_confirmphoto_cc";
            trackData.eventType = "1";
            RequestHelper.trackClick(trackData);
            // Set so the user cannot cancel the loading dialog.
            activity.getLoadingDialog().setCancelable(false);
            RealAuthPresenterContract presenter = (RealAuthPresenterContract) activity.presenter;
            // With no presenter attached, the tap is only logged.
            if (presenter != null) {
                presenter.uploadLocalPhoto(activity.photoPath);
            }
        }
    }
}
