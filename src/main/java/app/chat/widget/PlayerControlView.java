/*
 * Builds a video player overlay in code and switches its parts between display states when the
 * player calls it. The constructor stacks four children. First is a full-size cover image, then a
 * centered 84dp button background, then a centered loading icon, and last a 60dp bottom bar
 * holding the current time, a seek bar and the total duration; each later child draws over the
 * earlier ones. The show and hide methods toggle these views, and updateProgress feeds the bar and
 * labels unless the user is dragging. Taps on the view and seek-bar releases go to the
 * BasePlayerView passed in, which is kept for the view's lifetime.
 */
package app.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.recom.ui.FunmeSingleSeekBar;

import app.chat.callback.RequestHelper;
import app.date.DateUtils;
import app.image.ImageLoader;
import app.player.BasePlayerView;
import app.player.PlayerView;
import app.util.DeviceInfo;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class PlayerControlView extends FrameLayout implements PlayerView {
    /**
     * Player that taps and seeks are sent to. It is set once in the constructor and read through
     * getPlay.
     */
    public final BasePlayerView player;
    public android.widget.ImageView coverView;
    public android.view.View playButtonBg;
    public android.widget.ImageView loadingIcon;
    public android.widget.LinearLayout bottomBar;
    public android.widget.TextView currentTimeText;
    public FunmeSingleSeekBar seekBar;
    public android.widget.TextView durationText;

    public PlayerControlView(Context context, BasePlayerView play) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(play, "play");
        this.player = play;

        FrameLayout.LayoutParams layoutParams;
        FrameLayout.LayoutParams layoutParams1;

        // -1 is MATCH_PARENT for both sides, so the cover fills the view, and FIT_CENTER keeps the
        // image's aspect ratio inside it.
        layoutParams1 = new LayoutParams(-1, -1);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, layoutParams1);


        // Fixed 84dp square, converted to pixels for this device and centered over the cover.
        layoutParams = new FrameLayout.LayoutParams(
                DeviceInfo.Companion.dpToPx(context, 84.0F), DeviceInfo.Companion.dpToPx(context, 84.0F)
        );
        layoutParams.gravity = Gravity.CENTER;
        playButtonBg = new View(context);
        playButtonBg.setBackgroundResource(R.drawable.qw);
        addView(playButtonBg, layoutParams);

        // Wrap-content and centered. It is added after the button background, so the icon draws on
        // top of it.
        layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        FrameLayout.LayoutParams layoutParams3 = layoutParams;
        layoutParams3.gravity = Gravity.CENTER;
        loadingIcon = new ImageView(context);
        addView(loadingIcon, layoutParams3);


        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout linearLayout = bottomBar;
        // 8 is View.GONE, so the bar starts hidden; of the methods here, only showControls makes
        // it visible.
        linearLayout.setVisibility(8);
        LinearLayout linearLayout2 = bottomBar;
        // Alpha cc gives a mostly opaque black strip, so the white labels stay readable over
        // whatever is behind it.
        linearLayout2.setBackgroundColor(Color.parseColor("#cc000000"));
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DeviceInfo.Companion.dpToPx(context, 60.0F)
        );
        layoutParams4.gravity = Gravity.BOTTOM;
        this.addView(bottomBar, layoutParams4);

        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams layoutParams7 = layoutParams6;

        currentTimeText = new TextView(context);
        currentTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);

        int col1 = Color.parseColor("#FFFFFF");
        currentTimeText.setTextColor(col1);

        currentTimeText.setText("00:00");
        currentTimeText.setGravity(Gravity.CENTER);
        // A 40dp minimum width keeps short time strings from shrinking the label and shifting the
        // seek bar.
        currentTimeText.setMinWidth(DeviceInfo.Companion.dpToPx(context, 40.0F));

        // The duration label mirrors these margins (22dp on the outer edge, 5dp toward the seek
        // bar), so the bar sits symmetrically between the labels.
        int left = DeviceInfo.Companion.dpToPx(context, 22.0F);
        int right = DeviceInfo.Companion.dpToPx(context, 5.0F);
        layoutParams7.gravity = Gravity.CENTER_VERTICAL;
        layoutParams7.setMarginStart(left);
        layoutParams7.setMarginEnd(right);
        bottomBar.addView(currentTimeText, layoutParams7);

        // Width 0 with weight 1 makes the seek bar take all the width left after the two labels.
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams layoutParams8 = layoutParams9;
        LinearLayout.LayoutParams layoutParams10 = layoutParams8;
        layoutParams10.gravity = Gravity.CENTER_VERTICAL;
        layoutParams10.weight = 1f;
        FunmeSingleSeekBar singleSeekBar = new FunmeSingleSeekBar(context, null);
        seekBar = singleSeekBar;
        bottomBar.addView(seekBar, layoutParams8);
        // The player is seeked once, when the user lets go of the thumb. Each change during the
        // drag only rewrites the current-time label, so playback is not moved on every step.
        seekBar.setListen(new FunmeSingleSeekBar.SeekListener() {
            @Override
            public void onStopTracking(int progress) {
                getPlay().seekTo(progress);
            }

            @Override
            public void onProgressChanged(int progress) {
                if (currentTimeText != null) {
                    currentTimeText.setText(DateUtils.formatDuration(progress));
                }
            }
        });

        LinearLayout.LayoutParams layoutParams5_ = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );

        LinearLayout.LayoutParams layoutParams3_ = layoutParams5_;

        durationText = new TextView(context);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F);
        durationText.setTextColor(Color.parseColor("#FFFFFF"));
        durationText.setText("00:00");
        durationText.setGravity(Gravity.CENTER);
        durationText.setMinWidth(DeviceInfo.Companion.dpToPx(context, 40.0F));

        int left2 = DeviceInfo.Companion.dpToPx(context, 5.0F);
        int right2 = DeviceInfo.Companion.dpToPx(context, 22.0F);
        layoutParams3_.gravity = Gravity.CENTER_VERTICAL;
        layoutParams3_.setMarginStart(left2);
        layoutParams3_.setMarginEnd(right2);
        bottomBar.addView(durationText, layoutParams3_);

        // Handles taps on the whole view. onClick passes this listener and the view to
        // RequestHelper.dispatchClick.
        setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View view) {
                RequestHelper.dispatchClick(this, view);
            }

            // Toggles playback depending on the player's current status
            @Override public void onClickEvent(View view) {
                // Status 1 calls start, 3 calls resume and 2 calls pause; any other value leaves
                // playback alone. The status is read again for each branch.
                if (getPlay().getStatus() == 1) {
                    getPlay().start();
                }else if (getPlay().getStatus() == 3) {
                    getPlay().resume();
                }else if (getPlay().getStatus() == 2) {
                    getPlay().pause();
                }
            }
        });
    }

    /**
     * Shows or hides the loading icon and the button background together; visiable takes a View
     * visibility constant such as VISIBLE or GONE. The null checks matter only if a caller sets
     * these public fields to null.
     */
    private void setControlBnVisible(int visiable) {
        if(loadingIcon != null) {
            loadingIcon.setVisibility(visiable);
        }
        if(playButtonBg != null) {
            playButtonBg.setVisibility(visiable);
        }
    }

    @Override
    public void showPaused() {
        // Paused state: the button and a still icon show over a visible cover, and the bottom bar
        // is hidden. clearAnimation stops any spin left by showBuffering or startLoadingCover
        // before the image is swapped.
        setControlBnVisible(VISIBLE);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setImageResource(R.drawable.a4d);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (coverView!=null) {
            coverView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void updateProgress(int position, int duration) {
        // Starts as true, so with no seek bar nothing is updated. While the user drags, the thumb
        // and the label set by onProgressChanged are left alone, so playback ticks don't pull the
        // thumb back.
        boolean dragging = true;
        if (seekBar!=null) {
            dragging = seekBar.dragging;
        }
        if (!dragging) {
            if (seekBar!=null) {
                // The range is always 0 to duration. For example, position 30 with duration 120
                // puts the thumb a quarter of the way along.
                seekBar.updateRange(0, duration, position);
            }
            if (currentTimeText!=null) {
                currentTimeText.setText(DateUtils.formatDuration((int)position));
            }
            if (durationText!=null) {
                durationText.setText(DateUtils.formatDuration(duration));
            }
        }
    }

    @Override
    public void showBuffering() {
        setControlBnVisible(VISIBLE);
        if (loadingIcon != null) {
            loadingIcon.setImageResource(R.drawable.a4b);
        }
        // Type 1 is Animation.RELATIVE_TO_SELF, so the 0.5, 0.5 pivot is the icon's own center.
        // The icon turns once per 1000 ms at linear speed, and repeat count -1 repeats it until
        // something calls clearAnimation.
        RotateAnimation rotateAnimation_ = new RotateAnimation(0, 359, 1, 0.5F, 1, 0.5F);
        RotateAnimation rotateAnimation = rotateAnimation_;
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        if(loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
        if(loadingIcon != null) {
            loadingIcon.startAnimation(rotateAnimation_);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (coverView!=null) {
            // Unlike startLoadingCover, buffering hides the cover while the spinner runs.
            coverView.setVisibility(GONE);
        }
    }

    public final BasePlayerView getPlay() {
        return this.player;
    }

    @Override
    public ViewGroup getView() {
        // Returns this FrameLayout as the control's root view.
        return (ViewGroup)this;
    }

    @Override
    public void showPlaying() {
        // Same as showPaused, except the cover is hidden.
        setControlBnVisible(VISIBLE);
        if (loadingIcon != null) {
            loadingIcon.clearAnimation();
            loadingIcon.setImageResource(R.drawable.a4d);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (coverView!=null) {
            coverView.setVisibility(GONE);
        }
    }

    @Override
    public void hideControls() {
        // Hides every overlay part and stops the spinner; hideAllControls does exactly the same.
        setControlBnVisible(GONE);
        if(loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (coverView!=null) {
            coverView.setVisibility(GONE);
        }
    }

    /**
     * 开始加载封面
     */
    public final void startLoadingCover(String url) {
        // Shows the cover with a spinning loading icon and loads the image into coverView, after
        // passing url through RequestHelper.resolveImageUrl. The spin goes on until another state
        // method clears it.
        Intrinsics.checkNotNullParameter(url, "url");
        setControlBnVisible(VISIBLE);
        if (loadingIcon != null) {
            loadingIcon.setImageResource(R.drawable.a4b);
        }
        RotateAnimation rotateAnimation_ = new RotateAnimation(0, 359, 1, 0.5F, 1, 0.5F);
        RotateAnimation rotateAnimation = rotateAnimation_;
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(1000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        if(loadingIcon != null) {
            loadingIcon.clearAnimation();
        }
        if(loadingIcon != null) {
            loadingIcon.startAnimation(rotateAnimation_);
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (coverView!=null) {
            coverView.setVisibility(VISIBLE);
        }
        if (coverView!=null) {
            String url2 = RequestHelper.resolveImageUrl(url);

            ImageLoader.Companion instance = ImageLoader.Companion;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageLoader.Companion.load$default(
                    instance, context, url2,
                    coverView, null, 0, 0,
                    false, false, 248
            );
        }
    }

    @Override
    public void showControls() {
        // Shows only the bottom bar, hiding the button, the icon and the cover; it does not touch
        // the icon's animation.
        setControlBnVisible(GONE);
        if (bottomBar != null) {
            bottomBar.setVisibility(VISIBLE);
        }
        if (coverView!=null) {
            coverView.setVisibility(GONE);
        }
    }

    public final void hideAllControls() {
        setControlBnVisible(GONE);
        if(loadingIcon != null) {
            loadingIcon.clearAnimation();
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(GONE);
        }
        if (coverView!=null) {
            coverView.setVisibility(GONE);
        }
    }

    @Override
    public void setVideoCover(String url) {
        // Loads the cover image without changing which views are visible. Unlike
        // startLoadingCover, url gets no non-null check here.
        if (coverView!=null) {
            ImageLoader.Companion instance = ImageLoader.Companion;

            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String url2 = RequestHelper.resolveImageUrl(url);
            ImageLoader.Companion.load$default(instance, context, url2, coverView, null, 0, 0, false, false, 248);
        }
    }
}
