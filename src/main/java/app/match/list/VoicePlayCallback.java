/*
 * Connects SoundPlayer playback to one card's voice view: on start the voice bubble is shown, on
 * finish the animation is reset, and progress is ignored. MatchUserAdapter registers one of these
 * for each bind.
 */
package app.match.list;

import com.funme.lite.R;
import com.melvalia.xmeet.main.ui.widget.VoicePlayView;

import app.chat.util.SoundPlayer;
import app.moment.model.CommonViewHolder;

public final class VoicePlayCallback implements SoundPlayer.PlaybackListener {
    public final CommonViewHolder holder;

    @Override
    public void onFinish() {
        ((VoicePlayView)this.holder.findView(R.id.z2)).resetAnimation();
    }

    @Override
    public void onProgress(long progress) {
    }

    @Override
    public void onStart() {
        ((VoicePlayView)this.holder.findView(R.id.z2)).showBubbleVoice();
    }

    public VoicePlayCallback(CommonViewHolder holder) {
        this.holder = holder;
    }
}
