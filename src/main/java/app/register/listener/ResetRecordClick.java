/*
 * Click handler that throws away the current voice recording. It stops any playback, returns the
 * record button to its start state, clears the stored recording, duration and referrer, sets the
 * label to 0s, and hides the delete button and next icon.
 */
package app.register.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.res2.ViewIds;
import app.util.ViewExtKt;

public final class ResetRecordClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        // Playback is stopped before the reset so audio does not keep playing from a recording
        // that is being dropped.
        if (activity.getAudioRecorder().isPlaying()) {
            activity.getAudioRecorder().stop();
        }
        ((FunmeRecoordButton) activity._$_findCachedViewById(ViewIds.bt_record)).resetState();
        // This is the same clearing NextStepClick does when skipping, so either path leaves the
        // record page in the same state.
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

    public ResetRecordClick(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }
}
