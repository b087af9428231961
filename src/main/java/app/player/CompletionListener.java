/*
 * Handles the end of a streamed playback by restarting the same MediaPlayer on the application
 * proxy's URL for the source. When caching is off it simply resets the owner view. Otherwise it
 * resets the player, points it at the proxy URL, attaches a fresh surface and prepares
 * asynchronously, leaving PreparedListener to start playback. Once the proxy reports the URL as
 * cached, the player loops and this listener is detached, so later ends never reach it.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.Surface;

import com.melvalia.xmeet.MainApplication;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.util.LogPrinter;

import kotlin.text.StringsKt;

/**
 * 监听循环播放 切换本地缓存
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoView owner;

    public CompletionListener(VideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer arg) {
        MediaPlayer mediaPlayer;
        VideoView videoView = owner;
        // Without caching there is nothing to switch to, so completion returns the view to idle.
        if (!videoView.cacheEnabled) {
            videoView.reset();
            return;
        }

        LogPrinter.Companion.logInfo("xxplay", "尝试切换为本地缓存播放");

        try {
            mediaPlayer = owner.player;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }

            // 切换为代理
            mediaPlayer = owner.player;
            // reset puts the player back into its uninitialized state, which setDataSource below
            // requires.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }

            BaseApplication.Companion companion = BaseApplication.Companion;
            // cacheEnabled is known to be true here, so a cached URL makes the player loop with no
            // completion callback. An uncached one keeps looping off, so the next end comes back
            // here and checks again.
            if (((MainApplication) companion.getApplication()).getProxy().isCached(owner.url)) {
                MediaPlayer mediaPlayer2 = owner.player;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setOnCompletionListener(null);
                }

                VideoView videoView2 = owner;
                MediaPlayer mediaPlayer3 = videoView2.player;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.setLooping(videoView2.cacheEnabled);
                }

                LogPrinter.Companion.logInfo("xxplay", "切换为本地缓存播放");
            } else {
                MediaPlayer mediaPlayer4 = owner.player;
                if (mediaPlayer4 != null) {
                    mediaPlayer4.setLooping(false);
                }
            }

            String url = owner.url;
            boolean isHttp = url != null ? StringsKt.startsWith(url, "http", false) : false;

            MediaPlayer mediaPlayer5 = owner.player;
            if (mediaPlayer5 != null) {
                mediaPlayer5.setDataSource(((MainApplication) companion.getApplication()).getProxy().getProxyUrl(owner.url, isHttp));
            }

            MediaPlayer mediaPlayer6 = owner.player;
            if (mediaPlayer6 != null) {
                Surface surface = new Surface(owner.surfaceTexture);
                mediaPlayer6.setSurface(surface);
                // The player keeps its own reference to the buffer queue, so this wrapper can go.
                surface.release();
            }
            mediaPlayer6 = owner.player;
            if (mediaPlayer6 != null) {
                // Preparation finishes in PreparedListener, and loading stays true until then so
                // pause and resume leave the player alone.
                mediaPlayer6.prepareAsync();
            }

            PlayerView control = owner.playControl;
            if (control != null) {
                control.showBuffering();
            }
            owner.loading = true;

        } catch (Exception e) {
            // Any failure in this sequence drops the view back to idle rather than leaving a
            // half-configured player.
            owner.reset();
        }


    }
}
