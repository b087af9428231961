/*
 * Click handler that moves the registration flow forward after undoing whatever the current
 * flipper page had collected. Leaving page 0 clears the invite code. Leaving the record page stops
 * and discards any recording or playback and logs a skip event. Every path ends in showStep2.
 */
package app.register.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.chat.callback.RequestHelper;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.ViewExtKt;

public final class NextStepClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        activity.hideKeyboard();
        // Skipping page 0 stores an empty invite code in place of whatever was typed.
        if (((ViewFlipper) activity._$_findCachedViewById(ViewIds.view_flipper)).getDisplayedChild() == 0) {
            activity.setInviteCode("");
        }
        if (((ViewFlipper) activity._$_findCachedViewById(ViewIds.view_flipper)).getDisplayedChild() == activity.getRECORD_STEP()) {
            int bt_record = ViewIds.bt_record;
            // Skipping the voice step discards any recording in progress
            if (((FunmeRecoordButton) activity._$_findCachedViewById(bt_record)).getState() > 1) {
                // In RecordButtonClick, states 2 to 4 are recording, recorded and playing. All
                // three are wiped here the same way ResetRecordClick does it, with the voice
                // manager stopped first.
                activity.getVoiceManager().stopRecording();
                ((FunmeRecoordButton) activity._$_findCachedViewById(bt_record)).finishRecording();
                ((FunmeRecoordButton) activity._$_findCachedViewById(bt_record)).resetState();
                // Clearing voiceResult and referrer drops both the local recording and any value
                // stored by UploadVoiceCallback.
                activity.voiceResult = null;
                activity.voiceDuration = 0;
                activity.referrer = "";
                int tv_second = ViewIds.tv_second;
                ((TextView) activity._$_findCachedViewById(tv_second)).setText("0s");
                ((TextView) activity._$_findCachedViewById(tv_second)).setVisibility(0);
                ((ImageView) activity._$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(8);
                ImageView audioNextIcon = (ImageView) activity._$_findCachedViewById(ViewIds.iv_audio_next);
                ViewExtKt.setVisible(audioNextIcon, false);
            }
            // Playback is stopped even when the state test above was false.
            if (activity.getAudioRecorder().isPlaying()) {
                activity.getAudioRecorder().stop();
            }
            // The skip event is tracked every time the record page is left here, whether or not
            // anything was recorded.
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_start_record_skip";
            RequestHelper.track(trackData);
        }
        activity.showStep2();
    }

    public NextStepClick(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }
}
