/*
 * Player overlay that centers one ImageView and uses it as a buffering spinner. showBuffering
 * makes the image visible, sets the spinner drawable and starts an endless rotation. showPaused
 * and hideControls hide the image, and hideControls also stops the animation. The other PlayerView
 * callbacks are empty, and getView returns this layout itself.
 */
package app.video.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.funme.lite.R;

import app.player.PlayerView;

public final class VideoCoverView extends FrameLayout implements PlayerView {

  public ImageView coverImage;

  public VideoCoverView(Context context,
                        AttributeSet attrs,
                        int defStyleAttr,
                        int defaultsMask) {
    // bit 4 of the mask selects the default style; attrs are not passed on
    super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    // Wrap-content and centered, so the image sits in the middle of the frame at its drawable's
    // size.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.gravity = Gravity.CENTER;
    coverImage = new ImageView(context);
    this.addView(coverImage, layoutParams);
  }

  @Override
  public void showPlaying() {

  }

  @Override
  public void showPaused() {
    if (coverImage != null) {
      coverImage.setVisibility(GONE);
    }
  }

  @Override
  public void showBuffering() {
    ImageView loadingBtn = coverImage;
    if (loadingBtn != null) {
      loadingBtn.setVisibility(VISIBLE);
    }

    if (loadingBtn != null) {
      loadingBtn.setImageResource(R.drawable.a4b);
    }
    // Turns from 0 to 359 degrees about the image's center, 1000 ms per cycle, linear and
    // repeating forever. fillAfter keeps the last frame if the animation ends.
    RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotate.setFillAfter(true);
    rotate.setDuration(1000);
    rotate.setInterpolator(new LinearInterpolator());
    rotate.setRepeatCount(-1);

    if (loadingBtn != null) {
      // Any running animation is cleared first, so every buffering call restarts the rotation from
      // 0 degrees.
      loadingBtn.clearAnimation();
    }
    if (loadingBtn != null) {
      loadingBtn.startAnimation(rotate);
    }
  }

  @Override
  public void hideControls() {
    ImageView loadingBtn = coverImage;
    if (loadingBtn != null) {
      loadingBtn.clearAnimation();
    }
    if (loadingBtn != null) {
      loadingBtn.setVisibility(GONE);
    }
  }

  @Override
  public void showControls() {

  }

  @Override
  public void updateProgress(int progress, int position) {

  }

  @Override
  public ViewGroup getView() {
    return this;
  }

  @Override
  public void setVideoCover(String url) {

  }
}
