/*
 * Resets the owner view to idle on any player error. Returning true marks the error as handled, so
 * MediaPlayer does not also fire the completion listener.
 */
package app.player;

import android.media.MediaPlayer;

import app.util.LogPrinter;

/**
 * 播放器错误监听
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoView owner;

    public ErrorListener(VideoView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        owner.reset();
        LogPrinter.Companion.logInfo("xxplay", "播放器错误");
        return true;
    }
}
