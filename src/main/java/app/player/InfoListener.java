/*
 * Reacts to MediaPlayer info events to drive the overlay and progress polling. The first rendered
 * frame uncovers the texture and starts a PositionPoller. Buffering start and end set the owner's
 * stalled flag, which resume also reads, and they update the control only while the status is
 * playing.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

import app.util.LogPrinter;

/**
 *  播放器状态信息监听
 */
public final class InfoListener implements MediaPlayer.OnInfoListener {

    public final VideoView owner;

    public InfoListener(VideoView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case 3: // MEDIA_INFO_VIDEO_RENDERING_START
                // Hiding the cover view reveals the TextureView underneath, which has been masked
                // with the cover colour until now.
                View view = owner.coverView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                PlayerView control = owner.playControl;
                if (control != null) {
                    control.hideControls();
                }
                PlayerView control2 = owner.playControl;
                if (control2 != null) {
                    control2.showControls();
                }

                // Only one poller runs per playback: reset stops it and nulls the field, so the
                // next first frame starts a fresh one.
                if (owner.poller == null) {
                    owner.poller = owner.new PositionPoller();
                    VideoView.PositionPoller poller = owner.poller;
                    if (poller != null) {
                        poller.start();
                    }
                }
                LogPrinter.Companion.logInfo("xxplay", "视频首帧开始渲染");
                break;

            case 701: // MEDIA_INFO_BUFFERING_START
                owner.stalled = true;
                // stalled is still recorded while paused, so resume can show the buffering
                // indicator; only the control update is skipped.
                if (owner.getStatus() != 2) {
                    break;
                }
                PlayerView control3 = owner.playControl;
                if (control3 != null) {
                    control3.showBuffering();
                }
                LogPrinter.Companion.logInfo("xxplay", "开始缓冲停止播放");
                break;

            case 702: // MEDIA_INFO_BUFFERING_END
                owner.stalled = false;
                if (owner.getStatus() != 2) {
                    break;
                }
                PlayerView control4 = owner.playControl;
                if (control4 != null) {
                    control4.hideControls();
                }
                PlayerView control5 = owner.playControl;
                if (control5 != null) {
                    control5.showControls();
                }
                LogPrinter.Companion.logInfo("xxplay", "开始缓冲完成开始播放");
                break;


        }
        // Every code, including ones not handled above, is reported as handled.
        return true;
    }
}
