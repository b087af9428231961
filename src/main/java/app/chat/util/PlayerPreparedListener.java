/*
 * Runs when the owning SoundPlayer's MediaPlayer finishes preparing. It calls onStart on each
 * strong listener and on each soft-referenced listener that is still reachable, and only then
 * starts playback and marks the player as playing. Finally it creates a ListenerTickTask sized to
 * the track duration, stores it as completionCallback and starts it.
 */
package app.chat.util;

import android.media.MediaPlayer;

import java.lang.ref.SoftReference;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SoundPlayer owner;

    public PlayerPreparedListener(SoundPlayer soundPlayer) {
        this.owner = soundPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        SoundPlayer soundPlayer = this.owner;
        for (SoundPlayer.PlaybackListener listener : soundPlayer.getListeners()) {
            listener.onStart();
        }
        for (SoftReference softReference : soundPlayer.getWeakListeners()) {
            // A soft reference that has been cleared returns null, and that listener is skipped.
            SoundPlayer.PlaybackListener playbackListener = (SoundPlayer.PlaybackListener) softReference.get();
            if (playbackListener != null) {
                playbackListener.onStart();
            }
        }
        soundPlayer.player.start();
        soundPlayer.isPlaying = true;
        // MediaPlayer.getDuration returns milliseconds as an int, which is widened to long for the
        // tick task.
        long duration = (long) soundPlayer.player.getDuration();
        ListenerTickTask listenerTickTask = new ListenerTickTask(soundPlayer, duration);
        soundPlayer.completionCallback = listenerTickTask;
        listenerTickTask.start();
    }
}
