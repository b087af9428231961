/*
 * A full-size overlay for a player view: a cover image fills the frame and a 70 dp control icon
 * sits centred on top. Tapping the icon starts or resumes the player depending on its status, and
 * tapping anywhere else pauses it. The show and hide methods switch the icon image, its spinning
 * animation and the visibility of both views. setVideoCover loads the cover image.
 */
package app.ui.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.funme.lite.R;

import app.chat.ClickDispatcher;
import app.chat.widget.ClickEventListener;
import app.image.ImageLoader;
import app.player.BasePlayerView;
import app.player.PlayerView;
import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

@SuppressLint({"ViewConstructor"})
public final class PlayControlView extends FrameLayout implements PlayerView {
    // Its status decides what each tap does.
    public final app.player.BasePlayerView player;
    public ImageView controlView;
    public ImageView coverView;

    public PlayControlView(Context context, BasePlayerView play) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(play, "play");
        new LinkedHashMap();
        this.player = play;
        // Both -1 values are MATCH_PARENT, so the cover fills the frame.
        LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.coverView = new ImageView(context);
        this.coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.coverView, params);
        LayoutParams controlViewParams = new FrameLayout.LayoutParams(DeviceInfo.Companion.dpToPx(context, 70.0f), DeviceInfo.Companion.dpToPx(context, 70.0f));
        // Gravity 17 is CENTER, placing the icon in the middle of the cover.
        controlViewParams.gravity = 17;
        this.controlView = new ImageView(context);
        addView(this.controlView, controlViewParams);
        ImageView imageView = this.controlView;
        if (imageView != null) {
            // Each onClick only hands the event to ClickDispatcher; the player action is in
            // onClickEvent.
            imageView.setOnClickListener(new ClickEventListener() {
                @Override
                public void onClick(View v) {
                    ClickDispatcher.dispatchClick(this, v);
                }

                @Override
                public void onClickEvent(View v) {
                    // Status 1 calls start and status 3 calls resume; other statuses do nothing.
                    if (player.getStatus() == 1) {
                        player.start();
                    } else if (player.getStatus() == 3) {
                        player.resume();
                    }
                }
            });
        }
        setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View v) {
                ClickDispatcher.dispatchClick(this, v);
            }

            @Override
            public void onClickEvent(View v) {
                // A tap outside the icon only pauses, and only when the status is 2.
                if (player.getStatus() == 2) {
                    player.pause();
                }
            }
        });
    }

    // Takes a View visibility constant: 0 is VISIBLE and 8 is GONE.
    private final void setControlBnVisible(int status) {
        ImageView imageView = this.controlView;
        if (imageView != null) {
            imageView.setVisibility(status);
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }

    @Override
    public void hideControls() {
        // Hides the icon and cover, and stops any spinning left over from buffering.
        setControlBnVisible(8);
        ImageView imageView = this.controlView;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        ImageView imageView2 = this.coverView;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    @Override
    public void showBuffering() {
        setControlBnVisible(0);
        ImageView imageView = this.controlView;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.a4b);
        }
        ImageView imageView2 = this.controlView;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
        // Spins a full turn about the icon's centre (type 1 is relative to self, pivot 0.5) every
        // 1000 ms, repeating without end.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(1000);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(-1);
        ImageView imageView3 = this.controlView;
        // Clearing first replaces any earlier rotation instead of stacking a new one on it.
        if (imageView3 != null) {
            imageView3.clearAnimation();
        }
        ImageView imageView4 = this.controlView;
        if (imageView4 != null) {
            imageView4.startAnimation(rotateAnim);
        }
        ImageView imageView5 = this.coverView;
        if (imageView5 != null) {
            imageView5.setVisibility(0);
        }
    }

    public final BasePlayerView getPlay() {
        return this.player;
    }

    @Override
    public void showPaused() {
        setControlBnVisible(0);
        ImageView imageView = this.controlView;
        if (imageView != null) {
            // Stops the buffering spin before the image changes.
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.afr);
        }
        ImageView imageView2 = this.controlView;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
        ImageView imageView3 = this.coverView;
        if (imageView3 != null) {
            imageView3.setVisibility(0);
        }
    }

    @Override
    public void showPlaying() {
        setControlBnVisible(0);
        ImageView imageView = this.controlView;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.afr);
        }
        ImageView imageView2 = this.controlView;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
        ImageView imageView3 = this.coverView;
        if (imageView3 != null) {
            // Unlike showPaused, this hides the cover so the playing video shows through.
            imageView3.setVisibility(8);
        }
    }

    @Override
    public void showControls() {
        // The icon is set visible and then GONE, so this leaves both the icon and the cover
        // hidden.
        setControlBnVisible(0);
        ImageView imageView = this.controlView;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        ImageView imageView2 = this.coverView;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    @Override
    public void updateProgress(int duration, int position) {
    }

    @Override
    public void setVideoCover(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ImageView imageView = this.coverView;
        // Without a cover view, the URL is ignored.
        if (imageView == null) {
            return;
        }
        ImageLoader.ImageLoaderHelper.loadImage$default(ImageLoader.helper, getContext(), url, imageView, null, 0, 0, false, false, 248);
    }
}
