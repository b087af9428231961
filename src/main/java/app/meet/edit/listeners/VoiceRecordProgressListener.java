/*
 * Playback callback for the voice-edit record button. On each playback tick it shows the played
 * time in seconds with one decimal and sets the label color. Finishing playback changes nothing
 * here.
 */
package app.meet.edit.listeners;

import android.graphics.Color;
import android.widget.TextView;

import com.melvalia.xmeet.edit.ui.FunNewEditVoicceActivity;
import com.melvalia.xmeet.register.ui.FunmeRecoordButton;

import app.res2.ViewIds;

import java.util.Arrays;

public final class VoiceRecordProgressListener implements FunmeRecoordButton.PlayingCallback {
    public final FunNewEditVoicceActivity activity;

    public VoiceRecordProgressListener(FunNewEditVoicceActivity funNewEditVoicceActivity) {
        this.activity = funNewEditVoicceActivity;
    }

    @Override // com.melvalia.xmeet.register.ui.FunmeRecoordButton.PlayingCallback
    public void onPlayingFinished() {
    }

    @Override // com.melvalia.xmeet.register.ui.FunmeRecoordButton.PlayingCallback
    public void onPlayingTick(long j) {
        // Unlike the recording tick, this leaves recordSeconds unchanged, so playing back does not
        // alter the stored length. For example, 500 ms shows "0.5s".
        TextView textView = (TextView) this.activity._$_findCachedViewById(ViewIds.tv_second);
        StringBuilder sb = new StringBuilder();
        String format = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf(((float) j) / 1000.0f)}, 1));
        sb.append(format);
        sb.append('s');
        textView.setText(sb.toString());
        ((TextView) this.activity._$_findCachedViewById(ViewIds.tv_second)).setTextColor(Color.parseColor("#FF1A1A1A"));
    }
}
