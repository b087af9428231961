/*
 * Records the decoded video size reported by the player and refits the texture. applyAspectFit
 * does nothing until both this size and the view size are known.
 */
package app.player;

import android.media.MediaPlayer;

import app.util.LogPrinter;

/**
 * 播放器视频宽高信息监听
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final VideoView owner;

    public VideoSizeListener(VideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        owner.videoWidth = width;
        owner.videoHeight = height;
        VideoView.applyAspectFit(owner);
        LogPrinter.Companion.logInfo("xxplay", "播放器返回视频 宽：" + width + " 高: " + height);
    }
}
