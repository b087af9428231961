/*
 * Click handler for the record button that acts on the button's state. State 1 asks for microphone
 * permission, 2 stops recording, 3 plays the saved recording and 4 stops playback. Any other value
 * does nothing. The activity's submitting flag is reused here to remember whether the too-short
 * warning has already been shown.
 */
package app.register.listener;

import android.view.View;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.register.ui.FunmeRecoordButton;
import com.melvalia.xmeet.register.ui.LikeNewRegisteerActivity;

import app.chat.callback.RequestHelper;
import app.chat.util.VoiceRecorder.RecordData;
import app.res2.ViewIds;
import app.util.ViewExtKt;

import java.util.ArrayList;

public final class RecordButtonClick implements View.OnClickListener {
    public final LikeNewRegisteerActivity activity;

    @Override
    public final void onClick(View view) {
        LikeNewRegisteerActivity activity = this.activity;
        int bt_record = ViewIds.bt_record;
        switch (((FunmeRecoordButton) activity._$_findCachedViewById(bt_record)).getState()) {
            // Resetting the flag means a new recording starts with the warning not yet shown.
            // Recording itself begins in RecordPermissionCallback once RECORD_AUDIO is granted.
            case 1:
                activity.submitting = false;
                ArrayList<String> list = new ArrayList<>();
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.RECORD_AUDIO");
                activity.requestRuntimePermissions(activity, permissions, list, new RecordPermissionCallback(activity));
                return;
            case 2:
                // Recordings shorter than 5 seconds are not accepted; warn only once
                if (activity.voiceDuration < 5) {
                    // The first early tap shows the toast and sets the flag. Later early taps
                    // return silently until a valid stop or a new start clears it. For example,
                    // with voiceDuration 3, two taps give one toast and then a no-op.
                    if (!activity.submitting) {
                        RequestHelper.showToastRes$default(activity, R.string.a50, 0, 2, null);
                        activity.submitting = true;
                        return;
                    }
                    return;
                }
                // The stopped recording's data is kept in voiceResult for playback in case 3. The
                // delete button and next icon appear only after this.
                activity.voiceResult = activity.getVoiceManager().stopRecording();
                ((FunmeRecoordButton) activity._$_findCachedViewById(bt_record)).finishRecording();
                ((ImageView) activity._$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(0);
                ImageView audioNextIcon = (ImageView) activity._$_findCachedViewById(ViewIds.iv_audio_next);
                ViewExtKt.setVisible(audioNextIcon, true);
                activity.submitting = false;
                return;
            case 3:
                // Taps while audio is already playing are ignored, and nothing plays if
                // voiceResult or its path is null.
                if (!activity.getAudioRecorder().isPlaying()) {
                    RecordData recordData = activity.voiceResult;
                    if (recordData != null) {
                        String path = recordData.path;
                        if (path != null) {
                            activity.getAudioRecorder().play(path);
                        }
                    }
                }
                return;
            case 4:
                activity.getAudioRecorder().stop();
                ((FunmeRecoordButton) activity._$_findCachedViewById(bt_record)).stopPlayback();
                return;
            default:
                return;
        }
    }

    public RecordButtonClick(LikeNewRegisteerActivity activity) {
        this.activity = activity;
    }
}
