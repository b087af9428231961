/*
 * Plays one looping video from a URL inside a frame layout that stacks a TextureView, a cover
 * image and a centred spinner; the spinner mirrors the playback state. ExoPlayer instances come
 * from a static singly linked pool on RefCountedExoPlayer holding at most four idle players. That
 * pool is shared by every view and is touched only on the main thread. The view obtains a player
 * when it is attached or when its activity starts, and returns it when it is detached or when that
 * activity stops. Player.Listener callbacks move the state through Loading, Play, Pause and Error,
 * reveal the video once a frame exists, fit the picture with a matrix, and retry a failed load
 * once without the cache proxy.
 */
package com.melvalia.xmeet.square_player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import com.bumptech.glide.util.Util;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.util.Assertions;

import app.util.DeviceInfo;
import app.util.Logger2;
import app.call.CallSession;
import app.video.VideoCacheManager;
import app.video.LoadingSpinnerView;
import app.video.RefCountedExoPlayer;

import java.util.List;

public final class ExoPlayerView extends FrameLayout implements View.OnClickListener, Player.Listener, Runnable, Application.ActivityLifecycleCallbacks {
    public final TextureView textureView;
    public final AppCompatImageView coverView;
    public final LoadingSpinnerView controlView;

    /**
     * Held only between preparePlayer and releasePlayer; null means the view owns no player, and
     * preparePlayer does nothing while it is non-null.
     */
    public RefCountedExoPlayer player;

    public int state; // 0 Idle, 1 Loading, 2 Play, 3 Pause, 4 Finish, -1 Error

    /**
     * Read only when preparePlayer obtains a player, so a new value takes effect only after the
     * current player has been released.
     */
    public String url = "";
    /**
     * Consulted only when the hosting activity restarts; attaching to a window always prepares a
     * player.
     */
    public boolean autoStartEnabled = true;
    /**
     * Set to true by onRenderedFirstFrame; the ready and playing callbacks uncover the video only
     * once it is set, so the cover never gives way to an empty surface.
     */
    public boolean playRequested;
    /**
     * Limits the retry in onPlayerError to one per preparePlayer(true) call, which clears it.
     */
    public boolean errorReported;

    public boolean playing = true;
    /**
     * Bound to the main looper and used to drive the 60 ms run() ticks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Mirrors every change to the spinner so its look follows the same state codes.
     */
    private void setState(int newState) {
        this.state = newState;
        this.controlView.setState(newState);

        Logger2.Companion.logError("player", "state:" + (state == 0 ? "Idle" :
                state == 1 ? "Loading" : state == 2 ? "Play" : state == 3 ? "Pause" : state == 4 ? "Finish" : "Error") + " position:" + 0);
    }


    // 播放中点击暂停，暂停中点击继续播放
    @Override
    public void onClick(View v) {
        // Resuming does not set state here; it becomes Play through onIsPlayingChanged when playback actually
        // restarts. Clicks in other states are ignored.
        if (this.state == 3) {
            // Resuming does not set state here; it becomes Play through onIsPlayingChanged once
            // playback actually restarts.
            this.playing = true;
            if (this.player != null) {
                this.player.exoPlayer.play();
            }
        }
        else if (this.state == 2) {
            this.setState(3);
            this.playing = false;
            if (this.player != null) {
                this.player.exoPlayer.pause();
            }
        }
    }

    // 画面就绪后隐藏封面并显示视频
    public final void updateCoverVisibility(boolean ready) {
        this.coverView.setVisibility(ready ? GONE : VISIBLE);
        this.textureView.setAlpha(ready ? 1.0F : 0.0F);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The state is reset to Idle first, then the player goes back to the pool. The callback is
        // then unregistered so a detached view no longer reacts to its activity starting.
        Logger2.Companion.logError("player", "页面移除" + 0);
        this.setState(0);
        this.releasePlayer();
        BaseApplication.Companion.getInstance().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.Companion.logError("player", "页面加载" + 0);

        // Passing true clears errorReported and loads through the cache proxy.
        this.preparePlayer(true);
        BaseApplication.Companion.getInstance().registerActivityLifecycleCallbacks(this);

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Matches only when the view's context is that exact Activity instance. Because
        // preparePlayer does nothing while a player is held, an attach followed by a start still
        // yields a single player.
        if (activity == this.getContext() && this.autoStartEnabled) {
            this.preparePlayer(true);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity == this.getContext()) {
            this.releasePlayer();
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    // 按视频宽高比缩放 TextureView 并居中
    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;
        // Skipped while the view has not been laid out or the size is still unknown; the transform
        // then stays at the identity set in preparePlayer.
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            if (videoWidth > 0 && videoHeight > 0) {
                float pivotX;
                float pivotY;
                float x;
                float y;
                // A landscape video fits the full width and is letterboxed. Example: view
                // 1080x1920, video 1920x1080 gives x = (1080*1080/1920)/1920 ≈ 0.316, so the
                // picture is 607.5 px tall and shifted down by (1920-607.5)/2 = 656.25.
                if (videoWidth / (float) videoHeight > 1.0F) {  // 横屏的
                    x = (this.getWidth() * videoHeight / (float) videoWidth) / this.getHeight();
                    y = 1.0F;
                    pivotX = 0.0F;
                    pivotY = ((float) this.getHeight() - (this.getWidth() * videoHeight / (float) videoWidth)) / 2.0F;
                } else {
                    // Portrait video: a view wider than the video fills its width and crops
                    // vertically. Example: view 1080x1080, video 1080x1920 gives x = 1920/1080 ≈
                    // 1.78 and pivotY = (1080-1920)/2 = -420, so the picture is 1920 px tall with
                    // 420 px hidden above and below.
                    boolean widthRatioMoreThanVideoRatio = (float) this.getWidth() / (float) this.getHeight() > videoWidth / (float) videoHeight;
                    if (!widthRatioMoreThanVideoRatio) {
                        x = 1.0F;
                        y = this.getHeight() * videoWidth / (float) videoHeight;
                        y /= this.getWidth();
                        pivotX = (this.getWidth() - this.getHeight() * videoWidth / (float) videoHeight) / 2.0F;
                        pivotY = 0.0F;
                    } else {
                        x = (this.getWidth() * videoHeight / (float) videoWidth) / this.getHeight();
                        y = 1.0F;
                        pivotX = 0.0F;
                        pivotY = ((float) this.getHeight() - (this.getWidth() * videoHeight / (float) videoWidth)) / 2.0F;
                    }
                }

                Matrix matrix = new Matrix();
                matrix.setTranslate(pivotX, pivotY); //移动
                // Matrix.preScale takes the horizontal factor first, so y scales width and x
                // scales height; the translation is applied after scaling.
                matrix.preScale(y, x);  // 缩放
                this.textureView.setTransform(matrix);
            }

        }

    }

    // 回收到复用池（最多 4 个），池满则直接交给播放器自身处理
    public final void releasePlayer() {
        if (this.player != null) {
            // The listener is removed and the texture detached before pooling, so a pooled player
            // no longer calls back into this view or draws onto its surface.
            this.player.exoPlayer.stop();
            this.player.exoPlayer.clearMediaItems();
            this.player.exoPlayer.removeListener(this);
            this.player.exoPlayer.setVideoTextureView(null);

            // The pool head and counters are plain static fields, so every access must stay on the
            // main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Must Main Thread");
            }

            Logger2.Companion.logError("player", "ExoPlayer recycle");
            // A pooled player has its own run() scheduled three minutes later, and preparePlayer
            // cancels it on reuse. A fifth returning player is posted to its handler at once
            // instead of being pooled.
            if (RefCountedExoPlayer.listSize < 4) {
                this.player.next = RefCountedExoPlayer.head;
                RefCountedExoPlayer.head = this.player;
                RefCountedExoPlayer.listSize += 1;
                this.player.handler.postDelayed(this.player, 3L * 60L * 1000L);
            } else {
                this.player.handler.post(this.player);
            }
        }
        this.player = null;
    }

    // 优先从复用池取播放器，否则新建
    public final void preparePlayer(boolean loadOrigin) {
        if (loadOrigin) {
            this.errorReported = false;
        }

        if (this.player == null) {

            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Must Main Thread");
            }


            // Pops the pool head, if any, and clears its next link so the reused player keeps no
            // reference into the pool.
            RefCountedExoPlayer player = RefCountedExoPlayer.head;
            if (player != null) {
                //#0 链表单向头查找+删
                RefCountedExoPlayer.head = player.next;
                player.next = null;

                RefCountedExoPlayer.listSize -= 1;
                // Cancels the delayed callback scheduled when this player was pooled, so it cannot
                // fire on a player that is in use again.
                player.handler.removeCallbacks(player);
                Logger2.Companion.logError("player", "ExoPlayer obtain from pool" + ":" + "sPoolSize=" + RefCountedExoPlayer.listSize + ", count = " + RefCountedExoPlayer.playerCount);
            } else {
                Logger2.Companion.logError("player", "ExoPlayer obtain from new" + ", count = " + ++RefCountedExoPlayer.playerCount);
                Context context = BaseApplication.Companion.getContext();
                Assertions.checkState(true);
                Assertions.checkState(true);
                // Trims memory on reset and hands out 64 KiB allocation units.
                DefaultAllocator allocator = new DefaultAllocator(true, 65536);
                // setBufferDurationsMs checks each duration against the ones it must not undercut.
                DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(3000, 5000, 2500, 3000).build();
                DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
                // Mode 2 prefers extension renderers over platform decoders, and decoder fallback
                // lets a failing decoder give way to another.
                renderersFactory.setExtensionRendererMode(2);
                renderersFactory.setEnableDecoderFallback(true);
                com.google.android.exoplayer2.upstream.DefaultDataSource.Factory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(context);
                ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());

                ExoPlayer.Builder builder = new ExoPlayer.Builder(context, mediaSourceFactory);
                // Every builder setting is made before build(), which refuses a second build.
                builder.setLoadControl(loadControl);
                builder.setRenderersFactory(renderersFactory);
                ExoPlayer exoPlayer = builder.build();
                player = new RefCountedExoPlayer(exoPlayer);
            }

            // view相关
            this.textureView.setAlpha(0.0F);
            this.textureView.setTransform(null);
            RefCountedExoPlayer player1 = player;
            player1.exoPlayer.setVideoTextureView(textureView);
            // Playback does not start here; the player only prepares, and repeat mode 1 loops the
            // single item.
            player1.exoPlayer.setPlayWhenReady(false);
            player1.exoPlayer.setRepeatMode(1);
            player1.addListener(this);

            // 首次加载走缓存代理地址，重试时用原始地址
            String originalUrl = this.url;
            // Example: attaching calls preparePlayer(true) and loads the proxy URL. A playback
            // error then calls preparePlayer(false), which loads this.url directly, and a further
            // error leaves the state at Error.
            if (loadOrigin) {
                com.danikula.videocache.HttpProxyCacheServer proxy = VideoCacheManager.proxy;
                originalUrl = proxy.getProxyUrl(this.url, true);
            }

            MediaItem mediaItem = MediaItem.fromUri(originalUrl);
            RefCountedExoPlayer player2 = player;
            player2.exoPlayer.setMediaItem(mediaItem);

            player2.exoPlayer.prepare();
            this.player = player;
            // Keeps the cover visible until the first frame and a playing or ready callback reveal
            // the video.
            this.updateCoverVisibility(false);
        }

    }


    // 播放期间每 60ms 重新投递一次
    @Override
    public void run() {
        // Stops rescheduling once the player has been released; onIsPlayingChanged also cancels
        // the tick when playback stops.
        if (this.player == null) {
            return;
        }
        handler.postDelayed(this, 60L);
    }

    // 出错时用原始地址重试一次
    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        Logger2.Companion.logError("player", "onPlayerError:" + "position=" + 0 + " url=" + url);
        this.setState(-1);
        if (!this.errorReported) {
            this.errorReported = true;
            // The failed player goes back to the pool before a fresh one is obtained, so the retry
            // starts from a cleanly prepared player.
            this.releasePlayer();
            this.preparePlayer(false);
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Playback state 2 (buffering) shows Loading; state 3 (ready) reveals the video only after
        // a frame has been rendered.
        if (playbackState != 2) {
            if (playbackState == 3) {
                if (this.playRequested) {
                    updateCoverVisibility(true);
                }
            }
        } else {
            this.setState(1);
        }

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Logger2.Companion.logError("player", "onIsPlayingChanged:" + isPlaying);
        if (isPlaying) {
            // Play is entered only from Loading, Play or Pause, so Idle, Finish and Error are not
            // overwritten by a late playing callback.
            if (this.state > 0 && this.state < 4) {
                this.setState(2);
                if (this.playRequested) {

                    this.updateCoverVisibility(true);
                }
            }

        }

        if (isPlaying) {
            // Starts the 60 ms run() tick while playing; stopping playback removes any pending
            // tick.
            handler.postDelayed(ExoPlayerView.this, 60L);
        } else {
            handler.removeCallbacks(ExoPlayerView.this);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        this.playRequested = true;
        // The cover is hidden only once past Loading; otherwise onPlaybackStateChanged or
        // onIsPlayingChanged hides it later because
        // playRequested is now true.
        if (this.state > 1) {
            updateCoverVisibility(true);
        }
    }


    // 通话中静音
    @Override
    public void onDeviceVolumeChanged(int reason, boolean playWhenReady) {
        if (this.player != null) {
            // The volume is 0 whenever the shared CallSession reports inChannel; otherwise the
            // callback's first argument is passed through as the volume.
            float vol = CallSession.Companion.getShared().inChannel ? 0.0F : (float) reason;

            this.player.exoPlayer.setVolume(vol);
        }
    }

    @Override
    public void onDeviceInfoChanged(com.google.android.exoplayer2.DeviceInfo info) {
        // These overrides and the rest that follow only delegate to the Player.Listener defaults;
        // the view takes no action of its own on these events.
        Player.Listener.super.onDeviceInfoChanged(info);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata metadata) {
        Player.Listener.super.onMediaMetadataChanged(metadata);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.Listener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.Listener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onCues(List items) {
        Player.Listener.super.onCues(items);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.Listener.super.onIsLoadingChanged(flag);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes attributes) {
        Player.Listener.super.onAudioAttributesChanged(attributes);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.Listener.super.onShuffleModeEnabledChanged(flag);
    }

    @Override
    public void onAudioSessionIdChanged(int value) {
        Player.Listener.super.onAudioSessionIdChanged(value);
    }

    @Override
    public void onTracksChanged(Tracks info) {
        Player.Listener.super.onTracksChanged(info);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean flag) {
        Player.Listener.super.onSkipSilenceEnabledChanged(flag);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onVolumeChanged(float volume) {
        Player.Listener.super.onVolumeChanged(volume);
    }

    public ExoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        this.textureView = new TextureView(context);
        this.coverView = new AppCompatImageView(context);
        this.controlView = new LoadingSpinnerView(context, null, 0, 6);

        // Throws if Glide's dimension check rejects the pair it is given; otherwise construction
        // continues.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
        }

        // 点击切换播放和暂停
        this.setOnClickListener(this);

        // Wrap-content size with gravity 17 (Gravity.CENTER); the matrix in onVideoSizeChanged() does the actual
        // fitting.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        // Child order sets the stacking: the cover is drawn over the video, and the spinner, added
        // last, sits on top of both.
        this.addView(this.textureView, params);
        this.addView(this.coverView);
        DeviceInfo.Companion deviceInfo = DeviceInfo.Companion;
        // The spinner is a 72 dp square, converted to pixels for this device and centred with
        // gravity 17.
        int controlSize = deviceInfo.dpToPx(context, 72.0F);
        FrameLayout.LayoutParams controlParams = new FrameLayout.LayoutParams(controlSize, controlSize);
        controlParams.gravity = 17;
        this.addView(this.controlView, controlParams);


    }
}
