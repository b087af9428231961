/*
 * Builds a video player overlay in code: a full-size cover image, a centred round play button with
 * an icon on top, and a hidden bottom bar holding current time, seek bar and total duration. The
 * show methods and hideControls switch which layers are visible, and updateProgress feeds playback
 * position into the bar. User input flows the other way. A tap on the view starts, resumes or
 * pauses playback through the BasePlayerView depending on its status, and releasing the seek bar
 * asks the player to seek. Both time labels are formatted with DateUtils.formatDuration.
 */
package app.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import app.chat.widget.ClickEventListener;
import app.util.DeviceInfo;
import app.date.DateUtils;
import app.image.ImageLoader;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;

/**
 * ViewConstructor is suppressed because this view needs a BasePlayerView and so has no (Context,
 * AttributeSet) constructor for XML inflation.
 */
@SuppressLint("ViewConstructor")
public final class PlayerViewImpl extends FrameLayout implements PlayerView {
    public ImageView coverImage;

    public TextView currentTimeText;

    public TextView durationText;

    public LinearLayout controlsLayout;

    /**
     * Player whose getStatus decides what a tap does, and which receives seekTo when the user
     * releases the seek bar; it is final, so it is set once in the constructor.
     */
    public final BasePlayerView playControl;

    public ImageView playIcon;

    public View playButtonBackground;

    /**
     * Its dragging flag gates updateProgress, so playback updates don't fight the user's thumb.
     */
    public FunmeSingleSeekBar seekBar;

    public PlayerViewImpl(final Context context, BasePlayerView play) {
        super(context);
        new LinkedHashMap<>();
        this.playControl = play;
        // -1 is MATCH_PARENT in both directions, so the cover fills the whole player.
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(-1, -1);
        this.coverImage = new ImageView(context);
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        addView(this.coverImage, coverParams);
        // The button background is a fixed 84dp square, converted to pixels for the device's
        // density.
        FrameLayout.LayoutParams playBtnParams = new FrameLayout.LayoutParams(DeviceInfo.Companion.dpToPx(context, 84.0f), DeviceInfo.Companion.dpToPx(context, 84.0f));
        // 17 is Gravity.CENTER.
        playBtnParams.gravity = 17;
        this.playButtonBackground = new View(context);
        View view = this.playButtonBackground;
        if (view != null) {
            view.setBackgroundResource(R.drawable.qw);
        }
        addView(this.playButtonBackground, playBtnParams);
        // -2 is WRAP_CONTENT, so the icon takes its drawable's size. It is added after the
        // background, so it is drawn on top of it, centred the same way.
        FrameLayout.LayoutParams playImgParams = new FrameLayout.LayoutParams(-2, -2);
        playImgParams.gravity = 17;
        this.playIcon = new ImageView(context);
        addView(this.playIcon, playImgParams);
        this.controlsLayout = new LinearLayout(context);
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout != null) {
            // 0 is HORIZONTAL: current time, seek bar and duration sit in one row.
            linearLayout.setOrientation(0);
        }
        LinearLayout linearLayout2 = this.controlsLayout;
        if (linearLayout2 != null) {
            // 8 is GONE; the bar stays hidden until showControls makes it visible.
            linearLayout2.setVisibility(8);
        }
        LinearLayout linearLayout3 = this.controlsLayout;
        if (linearLayout3 != null) {
            linearLayout3.setBackgroundColor(Color.parseColor("#cc000000"));
        }
        // The bar spans the full width at a fixed 60dp height, and gravity 80 (Gravity.BOTTOM)
        // pins it to the lower edge.
        FrameLayout.LayoutParams controlsParams = new FrameLayout.LayoutParams(-1, DeviceInfo.Companion.dpToPx(context, 60.0f));
        controlsParams.gravity = 80;
        addView(this.controlsLayout, controlsParams);
        LinearLayout.LayoutParams currentTimeParams = new LinearLayout.LayoutParams(-2, -2);
        this.currentTimeText = new TextView(context);
        TextView textView = this.currentTimeText;
        if (textView != null) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 12dp and does not follow the
            // user's font scale as sp would.
            textView.setTextSize(1, 12.0f);
        }
        TextView textView2 = this.currentTimeText;
        if (textView2 != null) {
            textView2.setTextColor(Color.parseColor("#FFFFFF"));
        }
        TextView textView3 = this.currentTimeText;
        if (textView3 != null) {
            textView3.setText("00:00");
        }
        TextView textView4 = this.currentTimeText;
        if (textView4 != null) {
            textView4.setGravity(17);
        }
        TextView textView5 = this.currentTimeText;
        if (textView5 != null) {
            // A 40dp minimum width keeps the label from getting narrower when the text is short.
            // This limits how far the seek bar beside it moves.
            textView5.setMinWidth(DeviceInfo.Companion.dpToPx(context, 40.0f));
        }
        // 16 is Gravity.CENTER_VERTICAL inside the 60dp row.
        currentTimeParams.gravity = 16;
        // 22dp at the outer edge and 5dp toward the seek bar; the duration label uses the same
        // margins mirrored.
        currentTimeParams.setMarginStart(DeviceInfo.Companion.dpToPx(context, 22.0f));
        currentTimeParams.setMarginEnd(DeviceInfo.Companion.dpToPx(context, 5.0f));
        LinearLayout linearLayout4 = this.controlsLayout;
        if (linearLayout4 != null) {
            linearLayout4.addView(this.currentTimeText, currentTimeParams);
        }
        // Width 0 with weight 1 gives the seek bar all the row width left after the two labels.
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(0, -2);
        seekBarParams.gravity = 16;
        seekBarParams.weight = 1.0f;
        this.seekBar = new FunmeSingleSeekBar(context, null);
        LinearLayout linearLayout5 = this.controlsLayout;
        if (linearLayout5 != null) {
            linearLayout5.addView(this.seekBar, seekBarParams);
        }
        FunmeSingleSeekBar funmeSingleSeekBar = this.seekBar;
        if (funmeSingleSeekBar != null) {
            funmeSingleSeekBar.setListen(new FunmeSingleSeekBar.SeekListener() {
                @Override
                public void onStopTracking(int progress) {
                    // The player seeks only once, when tracking stops, with the bar's progress
                    // value passed as is. Moving the thumb does not trigger a seek for every
                    // intermediate value.
                    PlayerViewImpl.this.getPlay().seekTo(progress);
                }

                @Override
                public void onProgressChanged(int progress) {
                    TextView textV = PlayerViewImpl.this.currentTimeText;
                    if (textV != null) {
                        // While dragging, updateProgress skips its work, so this is the only code
                        // writing the current-time label during a drag.
                        textV.setText(DateUtils.formatDuration(progress));
                    }
                }
            });
        }
        LinearLayout.LayoutParams durationParams = new LinearLayout.LayoutParams(-2, -2);
        this.durationText = new TextView(context);
        TextView textView6 = this.durationText;
        if (textView6 != null) {
            textView6.setTextSize(1, 12.0f);
        }
        TextView textView7 = this.durationText;
        if (textView7 != null) {
            textView7.setTextColor(Color.parseColor("#FFFFFF"));
        }
        TextView textView8 = this.durationText;
        if (textView8 != null) {
            textView8.setText("00:00");
        }
        TextView textView9 = this.durationText;
        if (textView9 != null) {
            textView9.setGravity(17);
        }
        TextView textView10 = this.durationText;
        if (textView10 != null) {
            textView10.setMinWidth(DeviceInfo.Companion.dpToPx(context, 40.0f));
        }
        durationParams.gravity = 16;
        durationParams.setMarginStart(DeviceInfo.Companion.dpToPx(context, 5.0f));
        durationParams.setMarginEnd(DeviceInfo.Companion.dpToPx(context, 22.0f));
        LinearLayout linearLayout6 = this.controlsLayout;
        if (linearLayout6 != null) {
            linearLayout6.addView(this.durationText, durationParams);
        }
        // onClick does not act directly. It passes this listener and the view to
        // RequestHelper.dispatchClick, and the playback choice is made in onClickEvent.
        setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View v) {
                RequestHelper.dispatchClick(this, v);
            }

            @Override
            public void onClickEvent(View v) {
                // Status 1 calls start, 3 calls resume and 2 calls pause; any other status makes
                // the tap do nothing. getStatus is called again for each comparison rather than
                // once.
                if (PlayerViewImpl.this.getPlay().getStatus() == 1) {
                    PlayerViewImpl.this.getPlay().start();
                } else if (PlayerViewImpl.this.getPlay().getStatus() == 3) {
                    PlayerViewImpl.this.getPlay().resume();
                } else if (PlayerViewImpl.this.getPlay().getStatus() == 2) {
                    PlayerViewImpl.this.getPlay().pause();
                }
            }
        });
    }

    /**
     * Shows or hides the play icon and its round background together. visibility is a View
     * constant, 0 for VISIBLE or 8 for GONE as used here.
     */
    private final void setControlBnVisible(int visibility) {
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.setVisibility(visibility);
        }
        View view = this.playButtonBackground;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void showPaused() {
        // Paused state: the centre button is shown with the static icon and any spin is cleared.
        // The bottom bar is hidden and the cover is shown over the video.
        setControlBnVisible(0);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a4d);
        }
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(0);
        }
    }

    @Override
    public void updateProgress(int position, int duration) {
        FunmeSingleSeekBar funmeSingleSeekBar = this.seekBar;
        // progress is not pushed while the user is dragging the seek bar
        if (funmeSingleSeekBar != null && !funmeSingleSeekBar.dragging) {
            if (funmeSingleSeekBar != null) {
                // The range is passed again on every call, so a duration that changes between
                // updates is reflected without separate setup.
                funmeSingleSeekBar.updateRange(0, duration, position);
            }
            TextView textView = this.currentTimeText;
            if (textView != null) {
                // Both labels are rewritten together, so they always match the range just given to
                // the bar.
                textView.setText(DateUtils.formatDuration(position));
            }
            TextView textView2 = this.durationText;
            if (textView2 != null) {
                textView2.setText(DateUtils.formatDuration(duration));
            }
        }
    }

    @Override
    public void showBuffering() {
        setControlBnVisible(0);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.setImageResource(R.drawable.a4b);
        }
        // Pivot type 1 is RELATIVE_TO_SELF, so 0.5f on both axes spins the icon about its own
        // centre. Ending at 359 rather than 360 degrees keeps the last frame from matching the
        // first frame of the next turn.
        RotateAnimation animation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(1000L);
        // A linear interpolator keeps the speed constant, so each turn joins the next without
        // slowing at the ends.
        animation.setInterpolator(new LinearInterpolator());
        // -1 is INFINITE, so it spins at one turn per second until cleared. showPlaying, showPaused
        // and hideControls clear it.
        animation.setRepeatCount(-1);
        ImageView imageView2 = this.playIcon;
        if (imageView2 != null) {
            imageView2.clearAnimation();
        }
        ImageView imageView3 = this.playIcon;
        if (imageView3 != null) {
            imageView3.startAnimation(animation);
        }
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        // The cover stays visible while buffering, as it does in the paused state.
        ImageView imageView4 = this.coverImage;
        if (imageView4 != null) {
            imageView4.setVisibility(0);
        }
    }

    public final BasePlayerView getPlay() {
        return this.playControl;
    }

    /**
     * Playing state: the cover is hidden so the video shows, but the centre button stays visible
     * with the same icon as in the paused state.
     */
    @Override
    public void showPlaying() {
        setControlBnVisible(0);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.a4d);
        }
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    /**
     * Hides every overlay layer, leaving only the video. The spin is cleared as well, so no
     * animation keeps running on the hidden icon.
     */
    @Override
    public void hideControls() {
        setControlBnVisible(8);
        ImageView imageView = this.playIcon;
        if (imageView != null) {
            imageView.clearAnimation();
        }
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        ImageView imageView2 = this.coverImage;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
    }

    /**
     * Only the bottom bar is shown; the centre button and the cover are hidden.
     */
    @Override
    public void showControls() {
        setControlBnVisible(8);
        LinearLayout linearLayout = this.controlsLayout;
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        }
        ImageView imageView = this.coverImage;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    @Override
    public void setVideoCover(String url) {
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        // the query part of the url is dropped before loading the cover
        if (StringsKt.contains(url, "?", false)) {
            // For example "a/b.jpg?w=100" becomes "a/b.jpg", while a url with no "?" is used
            // unchanged. In both branches the result goes through RequestHelper.buildImageUrl
            // before the loader puts it into coverImage.
            String coverUrl = url.substring(0, StringsKt.indexOf(url, "?", 0, false));
            ImageView imageView = this.coverImage;
            if (imageView != null) {
                Context context = getContext();
                ImageLoader.ImageLoaderHelper.load(imageLoaderHelper, context, RequestHelper.buildImageUrl(coverUrl), imageView, null, 0, 0, false, false, 248);
            }
        } else {
            ImageView imageView2 = this.coverImage;
            if (imageView2 != null) {
                Context context = getContext();
                ImageLoader.ImageLoaderHelper.load(imageLoaderHelper, context, RequestHelper.buildImageUrl(url), imageView2, null, 0, 0, false, false, 248);
            }
        }
    }

    @Override
    public ViewGroup getView() {
        return this;
    }
}
