/*
 * Recording callback for the voice-edit screen's record button. Each tick stores the whole elapsed
 * seconds on the activity and shows the elapsed time with one decimal. When recording stops, it
 * shows the delete and next icons, enables next, switches the time color to a resource and keeps
 * the recorder's result in recordedVoice.
 */
package app.meet.edit.listeners;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.edit.ui.FunNewEditVoicceActivity;
import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import app.res2.ViewIds;

import java.util.Arrays;

public final class VoiceRecordEventListener implements FunmeRecoordButton.RecordingCallback {
    public final FunNewEditVoicceActivity activity;

    public VoiceRecordEventListener(FunNewEditVoicceActivity funNewEditVoicceActivity) {
        this.activity = funNewEditVoicceActivity;
    }

    @Override // com.melvalia.xmeet.register.ui.FunmeRecoordButton.RecordingCallback
    public void onRecordingTick(long j) {
        // Whole seconds are truncated. For example, 2999 ms stores 2 while the label below shows
        // "3.0s".
        this.activity.recordSeconds = (int) (j / 1000);
        TextView textView = (TextView) this.activity._$_findCachedViewById(ViewIds.tv_second);
        StringBuilder sb = new StringBuilder();
        // String.format uses the default locale, so the decimal separator can differ. 1234 ms
        // shows as "1.2s".
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((float) j) / 1000.0f)}, 1));
        sb.append(format);
        sb.append('s');
        textView.setText(sb.toString());
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_second)).setTextColor(Color.parseColor("#FF1A1A1A"));
    }

    @Override // com.melvalia.xmeet.register.ui.FunmeRecoordButton.RecordingCallback
    public void onRecordingStopped() {
        ((ImageView) this.activity._$_findCachedViewById(ViewIds.btn_voice_delete)).setVisibility(0);
        ((ImageView) this.activity._$_findCachedViewById(ViewIds.iv_audio_next)).setVisibility(0);
        ((ImageView) this.activity._$_findCachedViewById(ViewIds.iv_audio_next)).setEnabled(true);
        ((ImageView) this.activity._$_findCachedViewById(ViewIds.iv_audio_next)).setImageResource(R.drawable.ag_);
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_second)).setTextColor(this.activity.getResources().getColor(R.color.dr));
        FunNewEditVoicceActivity funNewEditVoicceActivity = this.activity;
        // The recorder is stopped only after the UI is updated, and its return value becomes
        // recordedVoice.
        funNewEditVoicceActivity.recordedVoice = funNewEditVoicceActivity.getRecorder().stopRecording();
    }
}
