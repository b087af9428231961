/*
 * Video overlay made of three stacked layers: a full-size cover image, a centered 84dp background,
 * and a play control button drawn on top. The player drives it through the PlayerView show and
 * hide methods, which set the control's icon, animation and visibility, and whether the cover
 * shows. A tap on the view reads the player's status and calls start, resume or pause. The cover
 * is shown while paused or buffering and hidden while playing.
 */
package app.ui.pickerdialog;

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
import app.chat.widget.ClickEventListener;
import app.image.ImageLoader;
import app.player.BasePlayerView;
import app.player.PlayerView;
import app.util.BuyDialog;

import java.util.LinkedHashMap;

@SuppressLint("ViewConstructor")
public final class VideoCoverView extends FrameLayout implements PlayerView {
    /**
     * The player is read on every tap to decide which action to take.
     */
    public final BasePlayerView player;
    public ImageView coverImage;
    public ImageView controlButton;
    public View controlBackground;

    @Override
    public ViewGroup getView() {
        return this;
    }

    /**
     * The URL is passed through formatCoverUrl before loading, and nothing is loaded while
     * coverImage is null.
     */
    @Override
    public void setVideoCover(String url) {
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            ImageLoader.Helper instance = ImageLoader.helper;
            Context context = getContext();
            // 248 marks the trailing arguments that keep their default values
            ImageLoader.Helper.load$default(instance, context, ChatHelperKt.formatCoverUrl(url), imageView, null, 0, 0, false, false, 248);
        }
    }

    public final BasePlayerView getPlay() {
        return this.player;
    }

    /**
     * Gives the button and its background the same visibility so they always appear and disappear
     * together; 0 is VISIBLE and 8 is GONE.
     */
    private final void setControlBnVisible(int visibility) {
        ImageView imageView = this.controlButton;
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
        View view = this.controlBackground;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Progress updates are ignored; this overlay draws no progress.
     */
    @Override
    public void updateProgress(int width, int height) {
    }

    /**
     * Clearing the animation first stops the buffering spinner before the static icon goes in. The
     * cover is shown again while paused.
     */
    @Override
    public void showPaused() {
        setControlBnVisible(0);
        ImageView imageView = this.controlButton;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a4d);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
    }

    /**
     * Uses the same icon as the paused state but hides the cover, so the video itself is visible
     * under the control.
     */
    @Override
    public void showPlaying() {
        setControlBnVisible(0);
        ImageView imageView = this.controlButton;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a4d);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    /**
     * Shows the buffering icon and spins it without end, and keeps the cover visible while the
     * video loads.
     */
    @Override
    public void showBuffering() {
        setControlBnVisible(0);
        ImageView imageView = this.controlButton;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.a4b);
        }
        // One turn runs from 0 to 359 degrees around the view's own center (type 1 with 0.5
        // pivots), takes 1000 ms at linear speed, and repeats forever (-1). Any earlier animation
        // is cleared before this one starts.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        ImageView imageView2 = this.controlButton;
        if (imageView2 != null) {
            imageView2.clearAnimation();
        }
        ImageView imageView3 = this.controlButton;
        if (imageView3 != null) {
            imageView3.startAnimation(rotateAnimation);
        }
        ImageView imageView4 = this.coverImage;
        if (imageView4 != null) {
            imageView4.setVisibility(0);
        }
    }

    /**
     * Hides the button, its background and the cover, and stops any spinner.
     */
    @Override
    public void hideControls() {
        setControlBnVisible(8);
        ImageView imageView = this.controlButton;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    /**
     * Hides the button, its background and the cover like hideControls, but leaves any running
     * animation on the button in place.
     */
    @Override
    public void showControls() {
        setControlBnVisible(8);
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    public VideoCoverView(Context context, BasePlayerView basePlayerView) {
        super(context);
        new LinkedHashMap();
        this.player = basePlayerView;
        // The cover fills the whole view (-1 is MATCH_PARENT) and keeps its aspect ratio with
        // FIT_CENTER.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        ImageView imageView = new ImageView(context);
        this.coverImage = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.coverImage, layoutParams);
        // An 84dp square background centered in the view; gravity 17 is CENTER.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(BuyDialog.Companion.dpToPx(context, 84.0f), BuyDialog.Companion.dpToPx(context, 84.0f));
        layoutParams2.gravity = 17;
        View view = new View(context);
        this.controlBackground = view;
        view.setBackgroundResource(R.drawable.qw);
        addView(this.controlBackground, layoutParams2);
        // The button wraps its icon (-2 is WRAP_CONTENT) and is centered. It is added last, so it
        // draws above the cover and the background.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(-2, -2);
        layoutParams3.gravity = 17;
        ImageView imageView2 = new ImageView(context);
        this.controlButton = imageView2;
        addView(imageView2, layoutParams3);
        // Raw clicks go through dispatchClick with this listener, and the tap action itself lives
        // in onClickEvent.
        setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View v) {
                ChatHelperKt.dispatchClick(this, v);
            }

            @Override
            public void onClickEvent(View v) {
                // Status 1 starts playback, 3 resumes it and 2 pauses it; any other status leaves
                // the tap with no effect.
                if (VideoCoverView.this.getPlay().getStatus() == 1) {
                    VideoCoverView.this.getPlay().start();
                } else if (VideoCoverView.this.getPlay().getStatus() == 3) {
                    VideoCoverView.this.getPlay().resume();
                } else if (VideoCoverView.this.getPlay().getStatus() == 2) {
                    VideoCoverView.this.getPlay().pause();
                }
            }
        });
    }
}
