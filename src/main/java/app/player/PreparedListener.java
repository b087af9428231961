/*
 * Called when prepareAsync completes. It clears loading and starts playback only if the view is
 * still playing, so a pause during preparation leaves the prepared player stopped until resume
 * starts it.
 */
package app.player;

import android.media.MediaPlayer;

import app.util.LogPrinter;

/**
 * 播放器准备监听
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView owner;

    public PreparedListener(VideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.loading = false;
        if (owner.getStatus() != 2) {
            return;
        }
        MediaPlayer mPlayer = owner.player;
        if (mPlayer != null) {
            mPlayer.start();
        }
        LogPrinter.Companion.logInfo("xxplay", "准备完成，开始播放");
    }
}
