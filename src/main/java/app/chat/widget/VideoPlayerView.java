/*
 * A PlayerView for chat video, made of a full-size cover image with a centred 84 dp background and
 * a control icon drawn on top. The PlayerView show and hide methods switch the icon, a spinning
 * buffering animation and the cover's visibility. A tap drives the same BasePlayerView by its
 * status: 1 starts, 3 resumes, 2 pauses, and other statuses are ignored. Taps are throttled
 * through ChatHelperKt.dispatchClick.
 */
package app.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.funme.lite.R;

import app.chat.callback.ChatHelperKt;
import app.image.ImageLoader;
import app.player.BasePlayerView;
import app.player.PlayerView;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

@SuppressLint({"ViewConstructor"})
public final class VideoPlayerView extends FrameLayout implements PlayerView {
    public ImageView controlIcon;
    public View controlBackground;
    public ImageView coverImage;
    public final BasePlayerView play;

    public VideoPlayerView(Context context, BasePlayerView basePlayerView) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(basePlayerView, "play");
        new LinkedHashMap();
        this.play = basePlayerView;
        // -1 is MATCH_PARENT, so the cover fills the view. It is added first, so the later
        // children draw over it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        this.coverImage = new ImageView(context);
        this.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.coverImage, layoutParams);
        // 84 is converted by dpToPx for both sides, and gravity 17 is Gravity.CENTER.
        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(DeviceInfo.Companion.dpToPx(context, 84.0f), DeviceInfo.Companion.dpToPx(context, 84.0f));
        backgroundParams.gravity = 17;
        View view = new View(context);
        this.controlBackground = view;
        view.setBackgroundResource(R.drawable.qw);
        addView(this.controlBackground, backgroundParams);
        // -2 is WRAP_CONTENT, so the icon takes its drawable's size. It is centred over the
        // background and added last, so it is drawn on top.
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(-2, -2);
        iconParams.gravity = 17;
        ImageView imageView = new ImageView(context);
        this.controlIcon = imageView;
        addView(imageView, iconParams);
        setOnClickListener(new ClickEventListener() {
            @Override // app.chat.widget.ClickEventListener
            public void onClickEvent(View clickedView) {
                // Status is re-read in each test. For example, status 2 fails the first two tests
                // and pauses.
                if (VideoPlayerView.this.getPlay().getStatus() == 1) {
                    VideoPlayerView.this.getPlay().start();
                } else if (VideoPlayerView.this.getPlay().getStatus() == 3) {
                    VideoPlayerView.this.getPlay().resume();
                } else if (VideoPlayerView.this.getPlay().getStatus() == 2) {
                    VideoPlayerView.this.getPlay().pause();
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View clickedView) {
                ChatHelperKt.dispatchClick(this, clickedView);
            }
        });
    }

    @Override // app.player.PlayerView
    public final ViewGroup getView() {
        return this;
    }

    public final BasePlayerView getPlay() {
        return this.play;
    }

    // Sets icon and background together, with 0 as VISIBLE and 8 as GONE. A null child is skipped.
    private final void setControlBnVisible(int visible) {
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setVisibility(visible);
        }
        View view = this.controlBackground;
        if (view != null) {
            view.setVisibility(visible);
        }
    }

    @Override // app.player.PlayerView
    public void showControls() {
        setControlBnVisible(8);
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    @Override // app.player.PlayerView
    public void hideControls() {
        setControlBnVisible(8);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    @Override // app.player.PlayerView
    public void showPaused() {
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a4d);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
    }

    @Override // app.player.PlayerView
    public void showBuffering() {
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.a4b);
        }
        // Type 1 is Animation.RELATIVE_TO_SELF, so with 0.5 the spin turns around the icon's
        // centre. It goes from 0 to 359 degrees every 1000 ms at a linear rate and repeats without
        // end, since -1 is INFINITE.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        ImageView imageView2 = this.controlIcon;
        if (imageView2 != null) {
            imageView2.clearAnimation();
        }
        ImageView imageView3 = this.controlIcon;
        if (imageView3 != null) {
            imageView3.startAnimation(rotateAnimation);
        }
        ImageView imageView4 = this.coverImage;
        if (imageView4 != null) {
            imageView4.setVisibility(8);
        }
    }

    @Override // app.player.PlayerView
    public void showPlaying() {
        setControlBnVisible(0);
        ImageView imageView = this.controlIcon;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a4d);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    @Override // app.player.PlayerView
    public void updateProgress(int position, int current) {
    }

    @Override // app.player.PlayerView
    public final void setVideoCover(String url) {
        // The url must be non-null. It is passed through ChatHelperKt.resolveUrl before being
        // loaded into the cover, and nothing loads when the cover is null.
        Intrinsics.checkNotNullParameter(url, "url");
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Static loader call with default arguments (mask 248).
            ((ImageLoader.ImageLoaderHelper) null).load(imageLoaderHelper, context, ChatHelperKt.resolveUrl(url), imageView, null, 0, 0, false, false, 248);
        }
    }
}
