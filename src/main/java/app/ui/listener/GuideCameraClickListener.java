/*
 * Click handler for the guide screen's camera button. It first checks the cached ban end time,
 * then ignores taps within one second of the last accepted one using the activity's start time. It
 * then logs a click event and opens the camera, unless a call is in progress.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import com.funme.lite.R;
import com.melvalia.xmeet.camera.FunCameraAcctivity;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.realauth.MeetNewRealAuthGuuideActivity;

import app.call.CallSession;
import app.chat.callback.RequestHelper;
import app.image.BanChecker;
import app.util.TimeSync;
import d.Ooo.OO.track.BaseTrackData;

public final class GuideCameraClickListener implements View.OnClickListener {
    public final MeetNewRealAuthGuuideActivity activity;

    public GuideCameraClickListener(MeetNewRealAuthGuuideActivity meetNewRealAuthGuuideActivity) {
        this.activity = meetNewRealAuthGuuideActivity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewRealAuthGuuideActivity activity = this.activity;
        BanChecker banChecker = BanChecker.INSTANCE;
        long bannedUntil = BanChecker.banEndTimeOne;
        boolean blocked;
        // Long.MIN_VALUE: status not loaded yet, request it; -1 or a time after now: show the notice and stop
        if (bannedUntil == Long.MIN_VALUE) {
            banChecker.fetchBanStatus();
            // This tap is not held back while the status is requested; it falls through to the
            // debounce check.
            blocked = false;
        } else if (bannedUntil == -1L || bannedUntil > TimeSync.getInstance().now()) {
            Toast.makeText(BaseApplication.Companion.getContext(), R.string.g7, 1).show();
            blocked = true;
        } else {
            blocked = false;
        }
        // Example: a last accepted tap 400 ms ago gives 400 < 1000 and is dropped, while one 1200
        // ms ago proceeds. Math.abs makes a start time ahead of the clock count by its distance
        // too.
        if (!blocked && Math.abs(System.currentTimeMillis() - activity.getStartTime()) >= 1000L) {
            // Stamped before the call check, so a tap refused because of a call still restarts the
            // one-second window.
            activity.setStartTime(System.currentTimeMillis());
            BaseTrackData trackData = new BaseTrackData();
            trackData.eventName = "c000_verify_confirmphoto_cc";
            trackData.eventType = "2";
            RequestHelper.trackClick(trackData);
            if (CallSession.Companion.getInstance().isInCall()) {
                String string = activity.getString(R.string.kp);
                RequestHelper.showToast$default(activity, string, 0, 2, null);
            } else {
                // Request code 103 is what the activity's result handling sees when the camera
                // returns.
                FunCameraAcctivity.launch(activity, 103);
            }
        }
    }
}
