/*
 * Counts down from a given duration in one-second steps. On each tick it forwards the remaining
 * milliseconds to every listener of the owning SoundPlayer. Listeners held directly are called
 * first, then those behind soft references, and any reference already cleared is skipped. The end
 * of the countdown does nothing.
 */
package app.chat.util;

import app.meet.box.ui.CountDownTimer2;

import java.lang.ref.SoftReference;

public final class ListenerTickTask extends CountDownTimer2 {
    public final SoundPlayer owner;

    public ListenerTickTask(SoundPlayer soundPlayer, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.owner = soundPlayer;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (SoundPlayer.PlaybackListener listener : this.owner.getListeners()) {
            listener.onProgress(millisUntilFinished);
        }
        for (SoftReference<SoundPlayer.PlaybackListener> softReference : this.owner.getWeakListeners()) {
            SoundPlayer.PlaybackListener playbackListener = softReference.get();
            if (playbackListener != null) {
                playbackListener.onProgress(millisUntilFinished);
            }
        }
    }
}
