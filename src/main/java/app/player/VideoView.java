/*
 * Video view that plays through MediaPlayer into a TextureView, with a full-size cover view
 * masking the texture until the first frame and an optional control overlay on top. start, pause,
 * resume and reset move the status between idle, playing and paused. prepare builds a fresh player
 * each time and wires in the listener objects, which call back into this view's public fields.
 * Playback waits for both a surface and asynchronous preparation, and loading tracks the latter.
 */
package app.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.xmeet.MainApplication;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.util.LogPrinter;

import kotlin.text.StringsKt;

/**
 * 重写 MediaPlayer 播放视频
 *
 */
public final class VideoView extends BasePlayerView {

    /**
     * View size comes from SurfaceListener and video size from VideoSizeListener; all four stay 0
     * until reported.
     */
    public int viewWidth;

    public int viewHeight;

    public int videoWidth;

    public int videoHeight;

    public int duration;

    public View coverView;

    public TextureView textureView;

    public SurfaceTexture surfaceTexture;

    public MediaPlayer player;

    private Surface surface;

    /**
     * True from start, or from the cache switch, until onPrepared; pause and resume skip
     * MediaPlayer calls while it is set.
     */
    public boolean loading;

    public boolean stalled;

    public String url;

    public float volume;

    /**
     * When true, http sources switch to the cache at their first end and other sources loop; it
     * defaults to true.
     */
    public boolean cacheEnabled;

    public PlayerView playControl;

    public PositionPoller poller;

    public int mashColor = Color.parseColor("#000000");

    /**
     * Field initializers run after super() and before the constructor body, so these listeners,
     * and mashColor, already exist when used below.
     */
    public CompletionListener completionListener =
        new CompletionListener(this);

    public SurfaceListener surfaceListener =
        new SurfaceListener(this);

    public PreparedListener preparedListener =
        new PreparedListener(this);

    public ErrorListener errorListener =
        new ErrorListener(this);

    public InfoListener infoListener =
        new InfoListener(this);

    public VideoSizeListener videoSizeListener =
        new VideoSizeListener(this);

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // (defaultsMask & 4) set means defStyleAttr was left out and 0 is used
        super(context, attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);

        setBackgroundColor(mashColor);

        FrameLayout.LayoutParams params =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        TextureView textureView = this.textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(surfaceListener);
        addView(textureView, params);

        //实现遮罩
        FrameLayout.LayoutParams layoutParams =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        View coverView = this.coverView = new View(context);
        coverView.setBackgroundColor(mashColor);
        // Added after the TextureView, it is drawn over it and hides it until InfoListener sees
        // the first frame.
        addView(coverView, layoutParams);

        cacheEnabled = true;
        volume = 1.0f;

    }

    @Override
    public void setPlayControl(PlayerView control) {
        playControl = control;
        FrameLayout.LayoutParams layoutParams =
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Because it is added last, the control's view draws above both the texture and the cover.
        addView(control.getView(), layoutParams);
    }


    @Override
    public void start() {
        if (getStatus() != 1) {
            return;
        }

        setStatus(2);
        // 当SurfaceTexture可用的时候， player 能及时上屏
        // 当SurfaceTexture不可用的时候，等待可用的时候player 再做 prepare
        if (surfaceTexture != null) {
            if (prepare()) {
                loading = true;
                PlayerView control = playControl;
                if (control != null) {
                    control.showBuffering();
                }
            } else {
                // prepare has already released and cleared the player, so reset puts the view back
                // to idle.
                reset();
            }
        } else {
            loading = true;
            PlayerView control = playControl;
            if (control != null) {
                control.showBuffering();
            }
        }
        LogPrinter.Companion.logInfo("play", "点击播放器播放");
    }

    /**
     * Returns the view to idle: it re-covers the texture, stops the poller, releases the player
     * and clears loading, stalled and duration. Error and failure paths end here, and start can
     * run again afterwards.
     */
    public synchronized void reset() {
        setStatus(1);
        PlayerView control = playControl;
        if (control != null) {
            control.hideControls();
        }
        PlayerView control1 = playControl;
        if (control1 != null) {
            control1.showPaused();
        }

        View view = coverView;
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
        duration = ZERO;
        PositionPoller positionPoller = poller;
        if (positionPoller != null) {
            // The flag ends the loop, and interrupt breaks the current sleep, whose exception also
            // sets the flag.
            positionPoller.stopRequested = true;
            positionPoller.interrupt();
        }

        poller = null;
        MediaPlayer mPlayer = player;
        if (mPlayer != null) {
            mPlayer.release();
        }

        player = null;

        loading = false;
        stalled = false;
        LogPrinter.Companion.logInfo("xxplay", "点击播放器回收");
    }

    @Override
    public void pause() {
        if (getStatus() != 2) {
            return;
        }
        setStatus(3);
        PlayerView control = playControl;
        if (control != null) {
            control.hideControls();
        }
        PlayerView control1 = playControl;
        if (control1 != null) {
            control1.showPlaying();
        }
        // While loading, the player has not started, and PreparedListener will see status 3 and
        // not start it.
        if (!loading) {
            try {
                MediaPlayer mPlayer = player;
                if (mPlayer != null) {
                    mPlayer.pause();
                }
            } catch (Exception e) {
                reset();
            }
        }
        LogPrinter.Companion.logInfo("xxplay", "点击播放器暂停");
    }

    @Override
    public void resume() {
        if (getStatus() != 3) {
            return;
        }
        setStatus(2);
        PlayerView control = playControl;
        if (control != null) {
            control.showControls();
        }
        // While loading, PreparedListener starts the player itself because the status is back to
        // 2.
        if (!loading) {
            try {
                MediaPlayer mPlayer = player;
                if (mPlayer != null) {
                    mPlayer.start();
                }
            } catch (Exception e) {
                reset();
            }
        }

        if (loading || stalled) {
            PlayerView control1 = playControl;
            if (control1 != null) {
                control1.showBuffering();
            }
        }
        LogPrinter.Companion.logInfo("xxplay", "点击播放器继续播放");
    }

    @Override
    public void seekTo(int milliseconds) {
        if (getStatus() != 2) {
            return;
        }
        MediaPlayer mPlayer = player;
        if (mPlayer != null) {
            mPlayer.seekTo(milliseconds);
        }
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;

        // Idle has no player, so the value is only stored, and prepare applies it to the next
        // player.
        if (getStatus() != 1) {
            MediaPlayer mPlayer = player;
            if (mPlayer != null) {
                mPlayer.setVolume(this.volume, this.volume);
            }
        }
    }

    /**
     * Replaces any player with a new one wired to this view's listeners, sets looping and the data
     * source by URL kind, attaches a new Surface and calls prepareAsync. It returns false after
     * releasing and clearing the player if any step throws, and callers then reset.
     */
    public final boolean prepare() {
        try {
            MediaPlayer mPlayer = player;
            if (mPlayer != null) {
                mPlayer.release();
            }
            MediaPlayer mediaPlayer = new MediaPlayer();
            player = mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setOnPreparedListener(preparedListener);
            }
            MediaPlayer mediaPlayer1 = player;
            if (mediaPlayer1 != null) {
                mediaPlayer1.setOnErrorListener(errorListener);
            }
            MediaPlayer mediaPlayer2 = player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setOnInfoListener(infoListener);
            }
            MediaPlayer mediaPlayer3 = player;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setOnVideoSizeChangedListener(videoSizeListener);
            }
            boolean isHttp = false;
            String string = url;
            // The case-sensitive prefix check matches both http and https; a null URL counts as
            // non-http.
            if (string != null) isHttp = StringsKt.startsWith(string, "http", false);
            // Cached streams get the completion listener and no looping, so their first end
            // switches to the proxy's copy. Other sources loop only when caching is on.
            if (isHttp && cacheEnabled) {
                MediaPlayer mediaPlayer4 = player;
                if (mediaPlayer4 != null) {
                    mediaPlayer4.setOnCompletionListener(completionListener);
                }

                MediaPlayer mediaPlayer5 = player;
                if (mediaPlayer5 != null) {
                    mediaPlayer5.setLooping(false);
                }

            } else {
                MediaPlayer mPlayer5 = player;
                if (mPlayer5 != null) {
                    mPlayer5.setLooping(cacheEnabled);
                }
            }

            if (isHttp) {
                MediaPlayer mPlayer6 = player;
                if (mPlayer6 != null) {
                    BaseApplication.Companion companion = BaseApplication.Companion;
                    // Every http URL plays through the proxy URL, whether or not caching is
                    // enabled.
                    mPlayer6.setDataSource(((MainApplication) companion.getApplication()).getProxy().getProxyUrl(this.url, true));
                }
            } else {
                MediaPlayer mPlayer7 = player;
                if (mPlayer7 != null) {
                    mPlayer7.setDataSource(this.url);
                }
            }
            MediaPlayer mPlayer8 = player;
            if (mPlayer8 != null) {
                mPlayer8.setVolume(volume, volume);
            }

            MediaPlayer mPlayer9 = player;
            if (mPlayer9 != null) {
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(surfaceTexture);
                mPlayer9.setSurface(surface);
            }

            MediaPlayer mPlayer10 = player;
            if (mPlayer10 != null) {
                mPlayer10.prepareAsync();
            }

        } catch (Exception e) {
            MediaPlayer mPlayer = player;
            if (mPlayer != null) {
                mPlayer.release();
            }
            player = null;
            return false;
        }
        LogPrinter.Companion.logInfo("xxplay", "开始准备");
        return true;
    }


    /**
     * Keeps the cover and the background in the same colour, so the bars around a letterboxed
     * video match the mask.
     */
    public final void setMashColor(int color) {
        mashColor = color;
        View view = coverView;
        if (view != null) {
            view.setBackgroundColor(color);
        }

        setBackgroundColor(color);
    }

    public static final int ZERO;


    static {

        ZERO = 0;
    }

    public final int getMashColor() {
        return mashColor;
    }


    /**
     * Background thread that posts a PositionTask to the UI thread every 100 ms until
     * stopRequested is set.
     */
    public final class PositionPoller extends Thread {
        public boolean stopRequested;

        @Override
        public void run() {
            while (!stopRequested) {
                post(new PositionTask(VideoView.this));
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    stopRequested = true;
                }
            }
        }
    }


    /**
     * Scales the TextureView content, which is stretched to the view by default, so the video
     * keeps its aspect ratio, centred with bars on two sides.
     */
    public static final void applyAspectFit(VideoView video) {
        if (video.viewWidth == 0 || video.viewHeight == 0) {
            return;
        }

        if (video.videoWidth == 0 || video.videoHeight == 0) {
            return;
        }
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        float translateX = 0.0f;
        float translateY = 0.0f;
        // Example: a 1920x1080 view with 640x480 video has ratio 1.78 > 1.33, so the fitted width
        // is 1080*640/480 = 1440, scaleX = 0.75 and translateX = 240.
        if (((float) video.viewWidth) / ((float) video.viewHeight) > ((float) video.videoWidth) / ((float) video.videoHeight)) {
            // 水平方向留白, 垂直方向充满
            float ratio = ((float) video.viewHeight) * ((float) video.videoWidth) / ((float) video.videoHeight);
            scaleX = ratio / ((float) video.viewWidth);
            translateX = (((float) video.viewWidth) - ratio) / 2;
        } else {
            // 水平方向充满, 垂直方向留白
            float ratio = ((float) video.viewWidth) * ((float) video.videoHeight) / ((float) video.videoWidth);
            // Example: a 1080x1920 view with 1920x1080 video gives a fitted height of
            // 1080*1080/1920 = 607.5, scaleY of about 0.316 and translateY = 656.25.
            scaleY = ratio / ((float) video.viewHeight);
            translateY = (((float) video.viewHeight) - ratio) / 2;
        }

        Matrix m = new Matrix();
        m.setTranslate(translateX, translateY);
        // preScale applies the scale before the translation, so the shrunken content is then
        // shifted into the centre.
        m.preScale(scaleX, scaleY);

        TextureView textureView = video.textureView;
        if (textureView != null) {
            textureView.setTransform(m);
        }
    }
}
