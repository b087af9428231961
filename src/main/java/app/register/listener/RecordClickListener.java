/*
 * Handles the confirm click on the voice step. If a recording with a file path exists, it stops
 * the audio recorder and the button's playback, then starts uploading that file with an
 * UploadVoiceCallback. It then sends a tracking event and moves to step 2 without waiting for the
 * upload. With no recording, or a recording without a path, the click does nothing.
 */
package app.register.listener;

import android.view.View;

import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.chat.callback.RequestHelper;
import app.chat.util.VoiceRecorder;
import app.image.ImageUploader;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * 录音按钮被点击
 */
public final class RecordClickListener implements View.OnClickListener {

    public final LikeNewRegisteerActivity activity;

    public RecordClickListener(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        LikeNewRegisteerActivity.Companion companion = LikeNewRegisteerActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        VoiceRecorder.RecordData recordData = activity.voiceResult;
        if (recordData != null) {
            Intrinsics.checkNotNull(recordData);
            // Both checks must pass before anything is stopped, uploaded or tracked.
            if (recordData.path != null) {
                activity.getAudioRecorder().stop();
                ((FunmeRecoordButton) activity._$_findCachedViewById(ViewIds.bt_record)).stopPlayback();
                VoiceRecorder.RecordData recordData2 = activity.voiceResult;
                Intrinsics.checkNotNull(recordData2);
                String path = recordData2.path;
                Intrinsics.checkNotNull(path);
                // The upload's outcome arrives later through UploadVoiceCallback. Step 2 is shown
                // as soon as this call returns, whatever that outcome turns out to be.
                ImageUploader.getInstance().uploadVoice(path, new UploadVoiceCallback(activity));

                // track事件
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "c000_start_record_record_ok";
                RequestHelper.sendTrack(trackData);
                // Runs after the tracking event is sent.
                activity.showStep2();
            }
        }
    }
}
