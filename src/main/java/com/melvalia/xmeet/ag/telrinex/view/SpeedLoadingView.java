/*
 * Builds a waiting screen in code. A square area as wide as the screen holds a looping ripple
 * animation with a bordered avatar centred on it, and below the square a row pairs a text label
 * with RacingView, a strip of three orange dots. RacingView paints each dot from its own position,
 * size and alpha fields, and hands each frame of its 1200ms repeating animator to
 * SpeedPointAnimListener; the outer view's 200ms repeating animator goes to AvatarRepeatListener.
 * Neither animator is started here, so both stay idle until other code starts them.
 */
package com.melvalia.xmeet.ag.telrinex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.ui.play.AvatarRepeatListener;
import app.ui.play.SpeedPointAnimListener;
import app.util.DeviceInfo;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.widget.imageview.FunmeBaseAvatarImageView;

/**
 * Speed date loading view
 */
public final class SpeedLoadingView extends FrameLayout {
    /**
     * Repeats forever with a 200ms cycle; its only listener is an AvatarRepeatListener built with
     * this view.
     */
    public ValueAnimator animator;
    public ImageView avatarBorder;
    public ImageView avatarView;
    public FunSvggaView rippleView;
    public SpeedLoadingView.RacingView racingView;

    public SpeedLoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        FrameLayout layout = new FrameLayout(context);
        final DeviceInfo.Companion scale = DeviceInfo.Companion;
        // The container is screen width on both sides, so its height also equals the screen width.
        addView(layout, new FrameLayout.LayoutParams(scale.getScreenWidth(context), scale.getScreenWidth(context)));

        rippleView = new FunSvggaView(context, null, 0, 6);
        FunSvggaView.loadSrc(rippleView, "meetnewskin_riipple.svga", false, 2);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                scale.getScreenWidth(context),
                scale.getScreenWidth(context));
        // setLoops(-1) makes the ripple play without end.
        rippleView.setLoops(-1);
        layout.addView(rippleView, layoutParams);

        avatarBorder = new ImageView(context);
        avatarBorder.setImageResource(R.drawable.r9);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                scale.dpToPx(context, 130.0f),
                scale.dpToPx(context, 130.0f));
        // Gravity 17 is Gravity.CENTER, so the 130dp border sits in the middle of the square.
        frameParams.gravity = 17;
        layout.addView(avatarBorder, frameParams);

        // The avatar is added after the border so it draws on top; at 120dp it leaves a 5dp ring
        // of the 130dp border visible on each side.
        avatarView = new FunmeBaseAvatarImageView(context, null, 0);
        frameParams = new FrameLayout.LayoutParams(
                scale.dpToPx(context, 120.0f),
                scale.dpToPx(context, 120.0f));
        frameParams.gravity = 17;
        layout.addView(avatarView, frameParams);

        LinearLayout layoutHorizontal = new LinearLayout(context);
        layoutHorizontal.setOrientation(LinearLayout.HORIZONTAL);

        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL.
        layoutParams.gravity = 1;
        // the text row sits right below the square ripple area
        layoutParams.topMargin = scale.getScreenWidth(context);
        addView(layoutHorizontal, layoutParams);

        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.a6p));
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.line_regular));
        textView.setTextColor(Color.parseColor("#FFFA8458"));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 18dp and is not scaled by the
        // user's font size setting.
        textView.setTextSize(1, 18.0f);
        // A value of -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        layoutHorizontal.addView(textView, params);

        racingView = new RacingView(context, null, 0, 6);
        params = new LinearLayout.LayoutParams(-2, -2);
        // Gravity 16 is Gravity.CENTER_VERTICAL, which aligns the 9dp dot strip with the middle of
        // the text.
        params.gravity = 16;
        params.setMarginStart(scale.dpToPx(context, 12.5f));
        layoutHorizontal.addView(racingView, params);

        // Repeat count -1 is INFINITE and repeat mode 1 is RESTART, so each 200ms cycle ends in a
        // repeat callback to the listener instead of the animation finishing.
        animator = ValueAnimator.ofInt(0, 1);
        if (animator != null) {
            animator.setDuration(200);
        }
        if (animator != null) {
            animator.setRepeatCount(-1);
        }
        if (animator != null) {
            animator.setRepeatMode(1);
        }
        if (animator != null) {
            animator.setInterpolator(new LinearInterpolator());
        }
        if (animator != null) {
            animator.addListener(new AvatarRepeatListener(context, this));
        }
    }

    /**
     * Racing point view
     */
    public static final class RacingView extends View {
        /**
         * point
         */
        public final int pointSize;
        /**
         * This colour is opaque orange, and draw resets the paint to it before applying each dot's
         * alpha.
         */
        public final int color;
        public final Paint paint;
        /**
         * x1 to y3 are dot centres in pixels. The three dots sit at 32.5dp, 18.5dp and 4.5dp from
         * the left, all 4.5dp down, so dot 1 is the rightmost.
         */
        public float x1;
        public float y1;
        public float x2;
        public float y2;
        public float x3;
        public float y3;
        /**
         * Sizes are diameters in pixels and start at 0, so no dot shows until something sets them.
         */
        public float point1Size;
        public float point2Size;
        public float point3Size;
        /**
         * Alphas are multiplied by 255 in draw, so 1 means fully opaque; they start at 0.
         */
        public float point1Alpha;
        public float point2Alpha;
        public float point3Alpha;
        /**
         * Runs from 0 to 1200 over 1200ms, so its value tracks the milliseconds into each cycle;
         * it repeats forever and restarts from 0.
         */
        public ValueAnimator anim;

        public final int getPointSize() {
            return this.pointSize;
        }

        public final int getColor() {
            return this.color;
        }

        public final Paint getPaint() {
            return this.paint;
        }

        public final float getX1() {
            return this.x1;
        }

        public final float getY1() {
            return this.y1;
        }

        public final float getX2() {
            return this.x2;
        }

        public final float getY2() {
            return this.y2;
        }

        public final float getX3() {
            return this.x3;
        }

        public final float getY3() {
            return this.y3;
        }

        public final float getPoint1Size() {
            return this.point1Size;
        }

        public final float getPoint2Size() {
            return this.point2Size;
        }

        public final float getPoint3Size() {
            return this.point3Size;
        }

        public final float getPoint1Alpha() {
            return this.point1Alpha;
        }

        public final float getPoint2Alpha() {
            return this.point2Alpha;
        }

        public final float getPoint3Alpha() {
            return this.point3Alpha;
        }

        public final ValueAnimator getAnim() {
            return this.anim;
        }

        public final void setX1(float x1) {
            this.x1 = x1;
        }

        public final void setY1(float y1) {
            this.y1 = y1;
        }

        public final void setX2(float x2) {
            this.x2 = x2;
        }

        public final void setY2(float y2) {
            this.y2 = y2;
        }

        public final void setX3(float x3) {
            this.x3 = x3;
        }

        public final void setY3(float y3) {
            this.y3 = y3;
        }

        public final void setPoint1Size(float p) {
            this.point1Size = p;
        }

        public final void setPoint2Size(float p) {
            this.point2Size = p;
        }

        public final void setPoint3Size(float p) {
            this.point3Size = p;
        }

        public final void setPoint1Alpha(float a) {
            this.point1Alpha = a;
        }

        public final void setPoint2Alpha(float a) {
            this.point2Alpha = a;
        }

        public final void setPoint3Alpha(float a) {
            this.point3Alpha = a;
        }

        public final void setAnim(ValueAnimator a) {
            this.anim = a;
        }

        /**
         * The attrs argument is ignored, because null is always passed to View.
         */
        public RacingView(Context context, AttributeSet attrs, int defStyleAttr, int mask) {
            // bit 4 of mask selects the default style attribute 0
            super(context, null, (mask & 4) != 0 ? 0 : defStyleAttr);

            final DeviceInfo.Companion scale = DeviceInfo.Companion;
            // 9dp matches the strip height set in onMeasure.
            pointSize = scale.dpToPx(context, 9.0f);
            color = Color.parseColor("#FFFA8458");
            paint = new Paint();
            x1 = scale.dpToPx(context, 32.5f);
            y1 = (float) scale.dpToPx(context, 4.5f);
            x2 = (float) scale.dpToPx(context, 18.5f);
            y2 = (float) scale.dpToPx(context, 4.5f);
            x3 = (float) scale.dpToPx(context, 4.5f);
            y3 = (float) scale.dpToPx(context, 4.5f);
            paint.setAntiAlias(true);

            if (anim != null) {
                anim.cancel();
            }
            if (anim != null) {
                anim.removeAllUpdateListeners();
            }

            anim = ValueAnimator.ofFloat(0f, 1200f);
            if (anim != null) {
                anim.setDuration(1200L);
            }
            if (anim != null) {
                anim.setRepeatCount(-1);
            }
            if (anim != null) {
                anim.setRepeatMode(1);
            }
            if (anim != null) {
                // SpeedPointAnimListener receives every animation frame together with this view.
                anim.addUpdateListener(new SpeedPointAnimListener(this));
            }
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The super call is kept so View's measuring runs, but its result is then replaced.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // fixed size: 37dp wide, 9dp high
            final DeviceInfo.Companion scale = DeviceInfo.Companion;
            Context context = getContext();
            // With the rightmost centre at 32.5dp and a full 9dp dot (radius 4.5dp), the right
            // edge lands exactly at 37dp, and the leftmost edge at 4.5 − 4.5 = 0.
            this.setMeasuredDimension(
                    scale.dpToPx(context, 37.0f),
                    scale.dpToPx(
                            getContext(), 9.0f));
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // setColor also resets alpha to the colour's own full alpha, so it must come before
            // setAlpha for each dot. For example, an alpha of 0.5 gives (int) 127.5 = 127.
            paint.setColor(color);
            paint.setAlpha((int) (point1Alpha * 255));
            if (canvas != null) {
                // The radius is half the stored size.
                canvas.drawCircle(x1, y1, (point1Size / 2f), paint);
            }
            paint.setColor(color);
            paint.setAlpha((int) (point2Alpha * 255));
            if (canvas != null) {
                canvas.drawCircle(x2, y2, (point2Size / 2f), paint);
            }
            paint.setColor(color);
            paint.setAlpha((int) (point3Alpha * 255));
            if (canvas != null) {
                canvas.drawCircle(x3, y3, (point3Size / 2f), paint);
            }

        }
    }
}
