/*
 * Plays one video url at a time in a FrameLayout that stacks a TextureView, a solid cover view and
 * an optional control view. start, pause, resume and release move the status between 1 (set by
 * release), 2 and 3. prepare builds an ExoPlayer whose output goes to a Surface over the
 * TextureView's SurfaceTexture. If start runs before that texture exists, the surface listener
 * runs prepare once it arrives. The player listener turns buffering, ready, ended, first-frame,
 * size and error events into control-view updates, a once-per-url tracking event, cover hiding and
 * the caller's callbacks. A background thread posts a ProgressTask to the view every 100 ms while
 * a player is prepared.
 */
package com.melvalia.xmeet.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.melvalia.xmeet.MainApplication;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import com.google.common.collect.ImmutableList;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import app.core.main.log.util.LogExt;
import app.core.main.log.util.Logger;
import app.moment.filter.PostTracker;
import app.player.BasePlayerView;
import app.player.PlayerView;
import app.player.ProgressTask;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Playback state is split between this view's status and the ExoPlayer instance. release always
 * resets both, and start only proceeds from the status release leaves behind.
 */
public class FunMeExoPlay extends BasePlayerView {
    /**
     * Null before the first prepare and after every release; each prepare or ended-state rebuild
     * replaces it with a new instance.
     */
    public ExoPlayer player;
    public TextureView textureView;
    /**
     * Set when the TextureView reports its texture and cleared when it is destroyed; while it is
     * null, start only shows buffering and leaves prepare to the surface listener.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Opaque view drawn above the texture; release shows it and the first-frame or video-size
     * callbacks hide it, so stale frames from a previous url are not seen.
     */
    public View coverView;
    public PlayerView playControl;
    public String url;
    public String momentId;
    public int momentIndex;
    /**
     * True from the player's buffering state until its ready state; resume and onVideoSizeChanged
     * read it to decide between the buffering indicator and revealing the video.
     */
    public boolean buffering;
    /**
     * Defaults to true; chooses the repeat mode in prepare and whether the ended state loops
     * through the proxy or finishes playback.
     */
    public boolean cacheEnabled;
    public boolean firstFrameShown;
    /**
     * Kept even while no player exists, so prepare can apply it to the next player.
     */
    public float volume;
    /**
     * Video size from onVideoSizeChanged and view size from the surface callbacks;
     * updateVideoTransform does nothing until all four are positive.
     */
    public int videoWidth;
    public int videoHeight;
    public int viewWidth;
    public int viewHeight;
    public ProgressThread progressThread;
    /**
     * Maps a url to (start time in ms, moment id, moment index) for the ready state; a url already
     * present skips the tracking event, and release clears the map.
     */
    public HashMap<String, Triple<Long, String, Integer>> playRecords;
    public Function0<Unit> errorCallback;
    public Function0<Unit> finishCallback;
    public Function0<Unit> releaseCallBack;
    public Function0<Unit> playingCallback;
    /**
     * When true, updateVideoTransform fills the view and crops the video instead of fitting the
     * whole frame inside it.
     */
    public boolean fullVideoAspectRatio;
    public int mashColor;
    public long playStartTime;
    /**
     * The Surface the current player draws into; released and replaced with each new player and
     * freed on release.
     */
    private Surface videoSurface;

    // Bits of defaultsMask select the default value for attrs (2) and defStyleAttr (4)
    public FunMeExoPlay(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        // For example, the two-argument constructor passes mask 4, so defStyleAttr becomes 0 while
        // attrs is passed through unchanged.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Children are added in draw order: the texture first, then the cover above it, both at -1
     * (match parent) size. A control view added later sits on top of both. Background and cover
     * start as mashColor, so an unplayed view shows one flat color.
     */
    public FunMeExoPlay(Context context, AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mashColor = Color.parseColor("#000000");
        this.playRecords = new HashMap<String, Triple<Long, String, Integer>>(1);
        this.setBackgroundColor(this.mashColor);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.textureView = new TextureView(context);
        this.textureView.setSurfaceTextureListener(this.surfaceListener);
        this.addView(this.textureView, params);
        (this.coverView = new View(context)).setBackgroundColor(this.mashColor);
        this.addView(this.coverView, new FrameLayout.LayoutParams(-1, -1));
        this.momentId = "";
        this.cacheEnabled = true;
        this.volume = 1.0f;
    }

    public FunMeExoPlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4);
    }

    public final Function0<Unit> getErrorCallback() {
        return this.errorCallback;
    }

    public final void setErrorCallback(final Function0<Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public final Function0<Unit> getFinishCallback() {
        return this.finishCallback;
    }

    public final void setFinishCallback(final Function0<Unit> finishCallback) {
        this.finishCallback = finishCallback;
    }

    public final Function0<Unit> getReleaseCallBack() {
        return this.releaseCallBack;
    }

    public final void setReleaseCallBack(final Function0<Unit> releaseCallBack) {
        this.releaseCallBack = releaseCallBack;
    }

    public final Function0<Unit> getPlayingCallback() {
        return this.playingCallback;
    }

    public final void setPlayingCallback(final Function0<Unit> playingCallback) {
        this.playingCallback = playingCallback;
    }

    public final void setFullVideoAspectRatio(final boolean fullVideoAspectRatio) {
        this.fullVideoAspectRatio = fullVideoAspectRatio;
    }

    public final int getMashColor() {
        return this.mashColor;
    }

    /**
     * coverView is null-checked because the value is applied to both the cover and the view's own
     * background, keeping them one color.
     */
    public final void setMashColor(int value) {
        this.mashColor = value;
        if (this.coverView != null) {
            this.coverView.setBackgroundColor(value);
        }
        this.setBackgroundColor(value);
    }

    /**
     * The control view is added after the texture and cover, so FrameLayout draws it above them.
     */
    @Override
    public void setPlayControl(final PlayerView control) {
        this.playControl = control;
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.addView(control.getView(), params);
    }

    /**
     * Also true while start is waiting for a surface or the player is buffering, because status 2
     * is set before playback begins.
     */
    public final boolean isPlaying() {
        return this.getStatus() == 2;
    }

    /**
     * Only acts from status 1, so a second start during playback or pause is ignored. With a
     * texture present it prepares at once; a failed prepare releases everything and reports it
     * through releaseCallBack. Without a texture, status is still set to 2 so
     * onSurfaceTextureAvailable knows to prepare later.
     */
    @Override
    public void start() {
        if (this.getStatus() != 1) {
            return;
        }
        this.setStatus(2);
        if (this.surfaceTexture != null) {
            if (this.prepare()) {
                final PlayerView playControl = this.playControl;
                if (playControl != null) {
                    playControl.showBuffering();
                }
            }
            else {
                this.release();
                final Function0<Unit> releaseCallBack = this.releaseCallBack;
                if (releaseCallBack != null) {
                    releaseCallBack.invoke();
                }
            }
        }
        else {
            final PlayerView playControl2 = this.playControl;
            if (playControl2 != null) {
                playControl2.showBuffering();
            }
        }
    }

    /**
     * Only acts from status 3, which pause sets. The playing indicator is shown first and then
     * replaced by the buffering indicator if the player is still loading.
     */
    @Override
    public void resume() {
        if (this.getStatus() != 3) {
            return;
        }
        this.setStatus(2);
        if (this.player != null) {
            this.player.play();
        }
        final PlayerView playControl = this.playControl;
        if (playControl != null) {
            playControl.showPlaying();
        }
        if (this.buffering) {
            final PlayerView playControl2 = this.playControl;
            if (playControl2 != null) {
                playControl2.showBuffering();
            }
        }
        Logger.Companion.log("xxplay", "\u70b9\u51fb\u64ad\u653e\u5668\u7ee7\u7eed\u64ad\u653e");
        final Function0<Unit> playingCallback = this.playingCallback;
        if (playingCallback != null) {
            playingCallback.invoke();
        }
    }

    /**
     * Only acts from status 2. Controls are hidden and then the paused indicator is shown; the
     * player keeps its position, so resume continues from the same point.
     */
    @Override
    public void pause() {
        if (this.getStatus() != 2) {
            return;
        }
        this.setStatus(3);
        if (this.player != null) {
            this.player.pause();
        }
        final PlayerView playControl = this.playControl;
        if (playControl != null) {
            playControl.hideControls();
        }
        final PlayerView playControl2 = this.playControl;
        if (playControl2 != null) {
            playControl2.showPaused();
        }
        Logger.Companion.log("xxplay", "\u70b9\u51fb\u64ad\u653e\u5668\u6682\u505c");
    }

    /**
     * Stores the new source and its tracking identity, then releases any current player so the
     * next start (status 1 again) prepares the new url from the beginning.
     */
    public void playMoment(final String url, final String momentId, final int momentIndex, final String from) {
        this.url = url;
        this.momentId = momentId;
        this.momentIndex = momentIndex;
        final PlayerView playControl = this.playControl;
        if (playControl != null) {
            playControl.setVideoCover(url);
        }
        this.release();
    }

    /**
     * Same as playMoment without changing momentId or momentIndex, so tracking for this url reuses
     * the previous moment's values.
     */
    public void setUrl(final String url) {
        this.url = url;
        final PlayerView playControl = this.playControl;
        if (playControl != null) {
            playControl.setVideoCover(url);
        }
        this.release();
    }

    /**
     * Ignored unless status is 2, so seeks while paused, released or waiting for a surface are
     * dropped.
     */
    @Override
    public void seekTo(final int n) {
        if (this.getStatus() != 2) {
            return;
        }
        if (this.player != null) {
            this.player.seekTo(n);
        }
    }

    /**
     * At status 1 there is either no player or one about to be replaced, so only the stored value
     * changes and prepare applies it later.
     */
    @Override
    public void setVolume(final float volume) {
        this.volume = volume;
        if (this.getStatus() == 1) {
            return;
        }
        if (this.player != null) {
            this.player.setVolume(this.volume);
        }
    }

    public void release() {
        // Synchronized on the view, so two threads calling release cannot both release the same
        // player or surface.
        synchronized (this) {
            this.playRecords.clear();
            this.setStatus(1);
            final PlayerView playControl = this.playControl;
            if (playControl != null) {
                playControl.hideControls();
            }
            final PlayerView playControl2 = this.playControl;
            if (playControl2 != null) {
                playControl2.showControls();
            }
            final View coverView = this.coverView;
            if (coverView != null) {
                // 0 is View.VISIBLE; the cover hides the last rendered frame until the next
                // video's first frame arrives.
                coverView.setVisibility(0);
            }
            this.buffering = false;
            this.firstFrameShown = false;
            // The player is released before its surface, so it no longer draws into a surface that
            // is being freed.
            if (this.player != null) {
                this.player.release();
            }
            this.player = null;
            if (this.videoSurface != null) {
                this.videoSurface.release();
            }
            this.videoSurface = null;
            final ProgressThread progressThread = this.progressThread;
            if (progressThread != null) {
                // stopped ends the loop and interrupt wakes the thread from its sleep, so it exits
                // without posting another progress update.
                progressThread.stopped = true;
                progressThread.interrupt();
            }
            this.progressThread = null;
            Logger.Companion.log("xxplay", "\u70b9\u51fb\u64ad\u653e\u5668\u56de\u6536");
        }
    }

    /**
     * Returns false after releasing any half-built player if anything throws. A true result means
     * a new player is attached to a surface, prepared and told to play, and a progress thread is
     * running. It reads surfaceTexture and url, so callers must set both first; a null non-http
     * url fails through requireNonNull and returns false.
     */
    public final boolean prepare() {
        try {
            if (this.player != null) {
                this.player.release();
            }
            this.player = this.createPlayer();
            if (this.player != null) {
                this.player.addListener(this.playerListener);
            }
            // Only urls starting with "http" (case-sensitive, so "https" also matches) are routed
            // through the application proxy; any other string, such as a local path, is parsed as
            // it is.
            final boolean b2 = this.url != null && StringsKt.startsWith(this.url, "http", false);
            final com.google.android.exoplayer2.source.MediaSource mediaSource;
            if (b2) {
                final String proxyUrl = ((MainApplication)BaseApplication.Companion.getInstance()).getProxy().getProxyUrl(this.url, true);
                mediaSource = this.buildMediaSource(proxyUrl);
            }
            else {
                final String url = this.url;
                Objects.requireNonNull(url);
                mediaSource = this.buildMediaSource(url);
            }
            if (this.player != null) {
                // Each player gets a new Surface over the same SurfaceTexture; the previous
                // Surface is released inside newVideoSurface.
                this.player.setVideoSurface(this.newVideoSurface());
            }
            // The mode passed to setRepeatMode is 0 for an http url with cache on, 2 for a non-http url with
            // cache on, and 0 with cache off. The rebuild in the listener always passes 2.
            if (this.cacheEnabled && b2) {
                if (this.player != null) {
                    this.player.setRepeatMode(0);
                }
            }
            else if (this.player != null) {
                this.player.setRepeatMode(this.cacheEnabled ? 2 : 0);
            }
            if (this.player != null) {
                this.player.setVolume(this.volume);
            }
            if (this.player != null) {
                // Volume and repeat mode are set before prepare and play so the first decoded
                // frames already use them.
                this.player.prepare(mediaSource);
            }
            if (this.player != null) {
                this.player.play();
            }
            this.playStartTime = 0L;
            // The thread is created only once per prepared cycle; release nulls it, so the next
            // prepare after a release starts a new one.
            if (this.progressThread == null) {
                (this.progressThread = new ProgressThread()).start();
            }
        }
        catch (Exception ex) {
            // The partly built player is released and dropped so the next start creates a new one
            // instead of reusing a broken instance.
            if (this.player != null) {
                this.player.release();
            }
            this.player = null;
            Logger.Companion.log("xxplay", "\u51c6\u5907\u64ad\u653e\u5668\u5931\u8d25 " + ex);
            return false;
        }
        Logger.Companion.log("xxplay", "\u51c6\u5907\u64ad\u653e\u5668\u6210\u529f");
        return true;
    }

    // Releases the previous surface, whose player is already released, and makes a new one over
    // the current texture.
    private Surface newVideoSurface() {
        if (this.videoSurface != null) {
            this.videoSurface.release();
        }
        this.videoSurface = new Surface(this.surfaceTexture);
        return this.videoSurface;
    }

    /**
     * Uses the application context, not the view's, so the player holds no reference to an
     * Activity.
     */
    public final ExoPlayer createPlayer() {
        final Context context = BaseApplication.Companion.getContext();
        final ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        // build() checks and then sets its flag, so a builder cannot build twice. A fresh builder
        // is made on every call.
        final ExoPlayer exoPlayer = builder.build();
        return exoPlayer;
    }

    /**
     * Builds a progressive (single-file) source for the given uri string, with an HTTP user agent
     * built from the app's version and the OS release.
     */
    public final com.google.android.exoplayer2.source.MediaSource buildMediaSource(final String s) {
        final Context context = BaseApplication.Companion.getContext();
        final Context appContext = BaseApplication.Companion.getContext();
        // User agent: "FunMe/<versionName> (Linux;Android <release>) ExoPlayerLib/2.17.0"
        String versionName = "?";
        // If the package lookup fails, the version stays "?", so the user agent string is always
        // built.
        try {
            final String packageName = appContext.getPackageName();
            versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {}
        final String release = Build.VERSION.RELEASE;
        final String userAgent = "FunMe/" + versionName + " (Linux;Android " + release + ") ExoPlayerLib/2.17.0";
        final DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, null);
        final com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
        // The extractor factory ignores the player id and wraps the default set of container
        // extractors for each new loader.
        final ProgressiveMediaExtractor.Factory extractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
        final DefaultDrmSessionManagerProvider old = new DefaultDrmSessionManagerProvider();
        final com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy loadErrorPolicy = new com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy();
        final MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        final List list = Collections.emptyList();
        final ImmutableList<Object> subtitles = ImmutableList.of();
        final MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        final Uri uri = Uri.parse(s);
        // Media item for the uri, with default clipping, drm and live settings
        final MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(uri).setStreamKeys(list).setClippingConfiguration(clippingBuilder.build()).setLiveConfiguration(liveBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY).build();
        final MediaItem.LocalConfiguration playbackProperties = mediaItem.localConfiguration;
        Objects.requireNonNull(playbackProperties);
        // The builder above sets no drm scheme, so this is expected to be null and the
        // DRM_UNSUPPORTED branch is taken; the provider is only asked for a manager when an item
        // carries a drm configuration.
        final MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        DrmSessionManager drmManager;
        if (drmConfiguration != null && Util.SDK_INT >= 18) {
            // The provider keeps one manager per drm configuration.
            drmManager = old.get(mediaItem);
            Objects.requireNonNull(drmManager);
        }
        else {
            drmManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // The drm lambda returns the manager chosen above for every item. 1048576 is 1024 × 1024
        // and is passed as the source factory's byte-count argument.
        final ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, item -> drmManager, loadErrorPolicy, 1048576).createMediaSource(mediaItem);
        return mediaSource;
    }

    // Scales the texture so the video keeps its aspect ratio, centered in the view
    public final void updateVideoTransform() {
        // Zero or unknown sizes leave the current transform alone; this method runs again when the
        // view or video size changes.
        if (this.viewWidth > 0 && this.viewHeight > 0 && this.videoWidth > 0 && this.videoHeight > 0) {
            float translateX = 0.0f;
            float scaleX = 1.0f;
            final float translateY;
            final float scaleY;
            // Compares view and video aspect ratios, and fullVideoAspectRatio flips the choice.
            // Example: view 1080×1920, video 1920×1080, fit mode: 0.5625 > 1.78 is false, so the
            // else branch gives scaledHeight = 1080·1080/1920 = 607.5, scaleY ≈ 0.316 and
            // translateY = 656.25, a centered strip. In fill mode the first branch gives
            // scaledWidth ≈ 3413.3, scaleX ≈ 3.16 and translateX ≈ −1166.7, cropping the sides.
            if (this.viewWidth / (float)this.viewHeight > this.videoWidth / (float)this.videoHeight != this.fullVideoAspectRatio) {
                final float scaledWidth = (float)(this.viewHeight * this.videoWidth) / this.videoHeight;
                scaleX = scaledWidth / this.viewWidth;
                translateX = (this.viewWidth - scaledWidth) / 2.0f;
                translateY = 0.0f;
                scaleY = 1.0f;
            }
            else {
                final float scaledHeight = (float)(this.viewWidth * this.videoHeight) / this.videoWidth;
                translateY = (this.viewHeight - scaledHeight) / 2.0f;
                scaleY = scaledHeight / this.viewHeight;
            }
            final Matrix matrix = new Matrix();
            // setTranslate then preScale gives translate·scale, so each point is scaled about the
            // top-left corner first and then shifted to center it; the scale is relative to the
            // view because TextureView stretches its content to the view's bounds.
            matrix.setTranslate(translateX, translateY);
            matrix.preScale(scaleX, scaleY);
            final TextureView textureView = this.textureView;
            if (textureView != null) {
                textureView.setTransform(matrix);
            }
            Logger.Companion.log("xxplay", "\u62c9\u4f38\u95ee\u9898 " + this.viewWidth + ' ' + this.viewHeight + ' ' + this.videoWidth + ' ' + this.videoHeight);
        }
    }

    /**
     * Connects the view's texture life cycle to the player: a new texture can trigger a deferred
     * prepare, and a destroyed one tears the player down.
     */
    public final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener()
    {
        @Override
        public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int viewWidth, final int viewHeight) {
            FunMeExoPlay.this.surfaceTexture = surfaceTexture;
            // Status 2 here means start ran before the texture existed, so prepare was deferred
            // until now; in any other status nothing is prepared.
            if (FunMeExoPlay.this.getStatus() == 2 && !FunMeExoPlay.this.prepare()) {
                FunMeExoPlay.this.release();
                final Function0<Unit> releaseCallBack = FunMeExoPlay.this.getReleaseCallBack();
                if (releaseCallBack != null) {
                    releaseCallBack.invoke();
                }
            }
            // The view size is recorded even if prepare failed, so a later video size can still
            // compute a transform.
            FunMeExoPlay.this.viewWidth = viewWidth;
            FunMeExoPlay.this.viewHeight = viewHeight;
            FunMeExoPlay.this.updateVideoTransform();
            Logger.Companion.log("xxplay", "SurfaceTexture\u53ef\u7528");
        }

        // The player is released before the texture, because its Surface is built on that texture.
        // Returning false tells TextureView not to release the texture itself, which is why it is
        // released here and the field cleared.
        @Override
        public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
            FunMeExoPlay.this.release();
            final Function0<Unit> releaseCallBack = FunMeExoPlay.this.getReleaseCallBack();
            if (releaseCallBack != null) {
                releaseCallBack.invoke();
            }
            try {
                final SurfaceTexture surfaceTexture2 = FunMeExoPlay.this.surfaceTexture;
                if (surfaceTexture2 != null) {
                    surfaceTexture2.release();
                }
            }
            catch (Exception ex) {}
            FunMeExoPlay.this.surfaceTexture = null;
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int viewWidth, final int viewHeight) {
            FunMeExoPlay.this.viewWidth = viewWidth;
            FunMeExoPlay.this.viewHeight = viewHeight;
            FunMeExoPlay.this.updateVideoTransform();
        }

        @Override
        public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
        }
    };

    /**
     * Reacts to player events. The ended case can replace the player and re-register this same
     * listener on the new instance.
     */
    public final Player.Listener playerListener = new Player.Listener()
    {
        @Override
        public void onPlaybackStateChanged(final int n) {
            Logger.Companion.log("xxplay", "\u72b6\u6001\uff1a" + n);
            // Values are ExoPlayer playback states: 2 buffering, 3 ready, 4 ended; state 1 (idle)
            // falls through without action.
            switch (n) {
                // The buffering flag is set in every status, but the indicator is shown only while
                // status is 2, so a paused view keeps its paused control.
                case 2: {
                    FunMeExoPlay.this.buffering = true;
                    if (FunMeExoPlay.this.getStatus() == 2) {
                        final PlayerView playControl = FunMeExoPlay.this.playControl;
                        if (playControl != null) {
                            playControl.showBuffering();
                            return;
                        }
                        return;
                    }
                    break;
                }
                case 3: {
                    final String url = FunMeExoPlay.this.url;
                    // The first ready state for a url records it and sends one tracking event;
                    // later ready states after seeks or rebuffering find the key and skip it until
                    // release clears the map.
                    if (url != null && !FunMeExoPlay.this.playRecords.containsKey(url)) {
                        FunMeExoPlay.this.playRecords.put(url, new Triple<Long, String, Integer>(System.currentTimeMillis(), FunMeExoPlay.this.momentId, FunMeExoPlay.this.momentIndex));
                        final PostTracker instance = PostTracker.INSTANCE;
                        final String momentId = FunMeExoPlay.this.momentId;
                        final int momentIndex = FunMeExoPlay.this.momentIndex;
                        // A moment id of "0" is recorded in playRecords but sends no tracking
                        // event; the default empty id is not "0" and is still tracked.
                        if (!"0".equals(momentId)) {
                            final BaseTrackData baseTrackData = new BaseTrackData();
                            baseTrackData.operateCode = "t000_postvideo_show";
                            baseTrackData.entrance = String.valueOf(UserProfile.getInstance().getUserId());
                            baseTrackData.statisticsObj = momentId;
                            RequestHelper.trackEvent(baseTrackData);
                            LogExt.log(instance, "VideoPlay", "startVideoPlay " + momentId + ' ' + momentIndex);
                        }
                    }
                    // Cleared in every status, so a later resume does not show a stale buffering
                    // indicator.
                    FunMeExoPlay.this.buffering = false;
                    if (FunMeExoPlay.this.getStatus() == 2) {
                        final PlayerView playControl2 = FunMeExoPlay.this.playControl;
                        if (playControl2 != null) {
                            playControl2.hideControls();
                        }
                        final PlayerView playControl3 = FunMeExoPlay.this.playControl;
                        if (playControl3 != null) {
                            playControl3.showPlaying();
                        }
                        break;
                    }
                    break;
                }
                // With cacheEnabled this branch never runs the finish or release callbacks. It
                // either calls play on the current player or rebuilds the player on the proxy url.
                // Only without cache does playback finish here.
                case 4: {
                    if (FunMeExoPlay.this.cacheEnabled) {
                        Logger.Companion.log("xxplay", "\u5c1d\u8bd5\u5207\u6362\u4e3a\u672c\u5730\u7f13\u5b58\u64ad\u653e");
                        final String url = FunMeExoPlay.this.url;
                        // A local, uncached source just resumes; otherwise replay through the cache proxy
                        if ((url == null || !StringsKt.startsWith(url, "http", false))
                                && !((MainApplication)BaseApplication.Companion.getInstance()).getProxy().isCached(FunMeExoPlay.this.url)) {
                            // Restarts the current player only for a non-http url that the proxy
                            // reports as not cached; every http url goes through the rebuild
                            // below.
                            if (FunMeExoPlay.this.player != null) {
                                FunMeExoPlay.this.player.play();
                            }
                            return;
                        }
                        if (FunMeExoPlay.this.player != null) {
                            FunMeExoPlay.this.player.pause();
                        }
                        if (FunMeExoPlay.this.player != null) {
                            FunMeExoPlay.this.player.release();
                        }
                        // Pausing and releasing before replacing the player keeps two players from
                        // decoding into the texture at once.
                        FunMeExoPlay.this.player = FunMeExoPlay.this.createPlayer();
                        if (FunMeExoPlay.this.player != null) {
                            FunMeExoPlay.this.player.addListener(this);
                        }
                        // The proxy url is requested from the original url, not the previously
                        // used proxy url, so the proxy maps the same source each time.
                        final String proxyUrl = ((MainApplication)BaseApplication.Companion.getInstance()).getProxy().getProxyUrl(FunMeExoPlay.this.url, true);
                        final com.google.android.exoplayer2.source.MediaSource buildMediaSource = FunMeExoPlay.this.buildMediaSource(proxyUrl);
                        if (FunMeExoPlay.this.player != null) {
                            FunMeExoPlay.this.player.setVideoSurface(FunMeExoPlay.this.newVideoSurface());
                        }
                        if (FunMeExoPlay.this.player != null) {
                            // Mode 2 repeats all items; with a single item the new player loops it
                            // instead of reaching the ended state again.
                            FunMeExoPlay.this.player.setRepeatMode(2);
                        }
                        if (FunMeExoPlay.this.player != null) {
                            FunMeExoPlay.this.player.prepare(buildMediaSource);
                        }
                        if (FunMeExoPlay.this.player != null) {
                            FunMeExoPlay.this.player.play();
                        }
                        Logger.Companion.log("xxplay", "\u5207\u6362\u4e3a\u672c\u5730\u7f13\u5b58\u64ad\u653e");
                        return;
                    }
                    // Without cache the view finishes. Here the callbacks run before release,
                    // while onPlayerError releases first, so finish and release listeners still
                    // see the player and status of the ended video.
                    final Function0<Unit> finishCallback = FunMeExoPlay.this.getFinishCallback();
                    if (finishCallback != null) {
                        finishCallback.invoke();
                    }
                    final Function0<Unit> releaseCallBack = FunMeExoPlay.this.getReleaseCallBack();
                    if (releaseCallBack != null) {
                        releaseCallBack.invoke();
                    }
                    FunMeExoPlay.this.release();
                    break;
                }
            }
        }

        // The cover is hidden here only if the video size is already known. Otherwise
        // onVideoSizeChanged hides it once the size arrives and buffering is over.
        @Override
        public void onRenderedFirstFrame() {
            // The flag lets onVideoSizeChanged hide the cover later if the size arrives after this
            // frame.
            FunMeExoPlay.this.firstFrameShown = true;
            if (FunMeExoPlay.this.videoWidth > 0 && FunMeExoPlay.this.videoHeight > 0) {
                final View coverView = FunMeExoPlay.this.coverView;
                if (coverView != null) {
                    coverView.setVisibility(8);
                }
            }
            Logger.Companion.log("xxplay", "\u89c6\u9891\u9996\u5e27\u5f00\u59cb\u6e32\u67d3");
            final Function0<Unit> playingCallback = FunMeExoPlay.this.getPlayingCallback();
            if (playingCallback != null) {
                playingCallback.invoke();
            }
        }

        @Override
        public void onVideoSizeChanged(final VideoSize v) {
            // -1 marks an unknown dimension and is skipped; a size of 0 is stored but
            // updateVideoTransform and the cover check both require positive values.
            if (v.width != -1 && v.height != -1) {
                FunMeExoPlay.this.videoWidth = v.width;
                FunMeExoPlay.this.videoHeight = v.height;
                FunMeExoPlay.this.updateVideoTransform();
                // All of first frame, known size and not buffering must hold, so the cover is not
                // removed over an empty or stalled texture.
                if (FunMeExoPlay.this.firstFrameShown && FunMeExoPlay.this.videoWidth > 0 && FunMeExoPlay.this.videoHeight > 0 && !FunMeExoPlay.this.buffering) {
                    final View coverView = FunMeExoPlay.this.coverView;
                    if (coverView != null) {
                        coverView.setVisibility(8);
                    }
                }
                Logger.Companion.log("xxplay", "\u89c6\u9891 w:" + v.width + " h:" + v.height);
            }
        }

        @Override
        public void onPlayerError(final PlaybackException h2) {
            Logger.Companion.log("xxplay", "\u64ad\u653e\u9519\u8bef:" + h2);
            // Release runs first, so by the time releaseCallBack and then errorCallback are
            // invoked the view is back at status 1 and can be started again.
            FunMeExoPlay.this.release();
            final Function0<Unit> releaseCallBack = FunMeExoPlay.this.getReleaseCallBack();
            if (releaseCallBack != null) {
                releaseCallBack.invoke();
            }
            final Function0<Unit> errorCallback = FunMeExoPlay.this.getErrorCallback();
            if (errorCallback != null) {
                errorCallback.invoke();
            }
        }
    };

    // Posts a progress update every 100 ms until stopped
    public final class ProgressThread extends Thread
    {
        /**
         * Set by release or by an interrupted sleep; once true the loop exits after its current
         * pass.
         */
        public boolean stopped;

        @Override
        public void run() {
            while (!this.stopped) {
                // Posting runs each ProgressTask on the view's UI thread rather than on this
                // background thread.
                FunMeExoPlay.this.post(new ProgressTask(FunMeExoPlay.this));
                try {
                    sleep(100L);
                }
                catch (Exception ex) {
                    // An interrupt during sleep, as sent by release, ends the loop instead of
                    // continuing to post updates.
                    this.stopped = true;
                }
            }
        }
    }
}
