/*
 * Draws a horizontal progress bar with rounded ends in three layers, each as a fraction of the
 * view width. The full track is drawn first, then the added segment sized by baseProgress, then
 * the current segment sized by curProgress, each scaled against maxProgress. animateProgress sets
 * curProgress and maxProgress at once and runs a 300 ms animator from baseProgress toward the new
 * total. Frames from that animator go to a ProgressUpdateListener built with this view. Each call
 * cancels and strips the previous animator first, so only the newest one drives the view. The
 * color fields are public and can be set at any time; onDraw reads them on each redraw.
 */
package com.melvalia.xmeet.chat.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.chat.widget.ProgressUpdateListener;
import app.util.DeviceInfo;

public final class FunGiftRelationShhipProgress extends View {
    /**
     * Start value of every new animation and the length of the added segment in onDraw. At or
     * above maxProgress, that segment fills the whole width.
     */
    public float baseProgress;
    public int curProgressColor = Color.parseColor("#FFFF454C");
    public int afterAddProgressColor = Color.parseColor("#FFFFAECD");
    public int fullProgressColor = Color.parseColor("#FFF2F4F9");
    public Paint paint = new Paint();
    /**
     * Cap size in pixels, from 5 dp. Each rounded end is a circle of diameter radius whose center
     * sits radius/2 from the bar's end.
     */
    public int radius;
    public float curProgress;
    /**
     * Denominator for both segment widths, stored by animateProgress.
     */
    public float maxProgress;
    /**
     * Only the latest animator is kept here; the end and cancel listeners look it up through this
     * field rather than through their own argument.
     */
    public ValueAnimator animator;

    public FunGiftRelationShhipProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        radius = DeviceInfo.Companion.dpToPx(context, 5.0f);
    }

    public final int getCurProgressColor() {
        return curProgressColor;
    }

    public final void setCurProgressColor(int color) {
        curProgressColor = color;
    }

    public final int getAfterAddProgressColor() {
        return afterAddProgressColor;
    }

    public final void setAfterAddProgressColor(int color) {
        afterAddProgressColor = color;
    }

    public final int getFullProgressColor() {
        return fullProgressColor;
    }

    public final void setFullProgressColor(int color) {
        fullProgressColor = color;
    }

    /**
     * value is shown at once as curProgress, while the added segment animates from the current
     * baseProgress to value + floatValue. For example, with baseProgress 20, value 30 and
     * floatValue 10, it animates 20 to 40 over 300 ms against maxValue.
     */
    public final void animateProgress(float value, float floatValue, float maxValue) {
        this.curProgress = value;
        // The old animator is cancelled while the field still points to it, so its cancel listener
        // strips that same animator's listeners.
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        ValueAnimator valueAnimator2 = animator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator3 = animator;
        if (valueAnimator3 != null) {
            valueAnimator3.removeAllListeners();
        }
        // This is the varargs ofFloat inherited from ValueAnimator, with no target object; the
        // animated value reaches the view only through the update listener below.
        animator = ObjectAnimator.ofFloat(new float[]{baseProgress, value + floatValue});
        ValueAnimator valueAnimator4 = animator;
        if (valueAnimator4 != null) {
            valueAnimator4.addUpdateListener(new ProgressUpdateListener(this));
        }
        ValueAnimator valueAnimator5 = animator;
        if (valueAnimator5 != null) {
            // On end or cancel, every listener is removed from whatever animator the field holds
            // at that moment, so a finished animator keeps no reference to this view.
            valueAnimator5.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    ValueAnimator valueAnimator = FunGiftRelationShhipProgress.this.animator;
                    if (valueAnimator != null) {
                        valueAnimator.removeAllUpdateListeners();
                    }
                    ValueAnimator valueAnimator2 = FunGiftRelationShhipProgress.this.animator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.removeAllListeners();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ValueAnimator valueAnimator = FunGiftRelationShhipProgress.this.animator;
                    if (valueAnimator != null) {
                        valueAnimator.removeAllUpdateListeners();
                    }
                    ValueAnimator valueAnimator2 = FunGiftRelationShhipProgress.this.animator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.removeAllListeners();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }

                @Override
                public void onAnimationStart(Animator animator) {
                }
            });
        }
        ValueAnimator valueAnimator6 = animator;
        if (valueAnimator6 != null) {
            valueAnimator6.setDuration(300);
        }
        ValueAnimator valueAnimator7 = animator;
        if (valueAnimator7 != null) {
            valueAnimator7.start();
        }
        // invalidate redraws at once with the new curProgress and maxProgress, without waiting for
        // an animation frame.
        this.maxProgress = maxValue;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Full track first, then the animated added progress, then the current progress on top.
        float baseWidth;
        paint.setColor(fullProgressColor);
        float width = (float) getWidth();
        if (canvas != null) {
            float f3 = (float) 2;
            // The left cap is drawn even when the view is narrower than one cap.
            canvas.drawCircle(((float) radius) / f3, ((float) radius) / f3, ((float) radius) / f3, paint);
        }
        // The middle rectangle and right cap are drawn only when wider than one cap. For example,
        // with width 300 and radius 10, the rectangle spans x 5 to 295 and the right cap is
        // centered at 295.
        if (width > ((float) radius)) {
            if (canvas != null) {
                float f4 = (float) 2;
                canvas.drawRect(((float) radius) / f4, 0.0f, width - (((float) radius) / f4), (float) getHeight(), paint);
            }
            if (canvas != null) {
                canvas.drawCircle(width - (((float) radius) / ((float) 2)), ((float) radius) / ((float) 2), ((float) radius) / ((float) 2), paint);
            }
        }
        paint.setColor(afterAddProgressColor);
        // Clamps the added segment to the full width. For example, baseProgress 50 of 200 on a 300
        // px view gives 75 px.
        if (((double) baseProgress) >= ((double) maxProgress)) {
            baseWidth = (float) getWidth();
        } else {
            baseWidth = ((float) getWidth()) * (baseProgress / maxProgress);
        }
        if (canvas != null) {
            canvas.drawCircle(((float) radius) / ((float) 2), ((float) radius) / ((float) 2), ((float) radius) / ((float) 2), paint);
        }
        if (baseWidth > ((float) radius)) {
            if (canvas != null) {
                float f5 = (float) 2;
                canvas.drawRect(((float) radius) / f5, 0.0f, baseWidth - (((float) radius) / f5), (float) getHeight(), paint);
            }
            if (canvas != null) {
                canvas.drawCircle(baseWidth - (((float) radius) / ((float) 2)), ((float) radius) / ((float) 2), ((float) radius) / ((float) 2), paint);
            }
        }
        paint.setColor(curProgressColor);
        // Same scaling, with no clamp. For example, curProgress 30 of 200 on 300 px gives 45 px,
        // so the rectangle spans 5 to 40 with its cap centered at 40.
        float width2 = ((float) getWidth()) * (this.curProgress / this.maxProgress);
        if (canvas != null) {
            canvas.drawCircle(((float) radius) / ((float) 2), ((float) radius) / ((float) 2), ((float) radius) / ((float) 2), paint);
        }
        if (width2 > ((float) radius)) {
            if (canvas != null) {
                float f6 = (float) 2;
                canvas.drawRect(((float) radius) / f6, 0.0f, width2 - (((float) radius) / f6), (float) getHeight(), paint);
            }
            if (canvas != null) {
                canvas.drawCircle(width2 - (((float) radius) / ((float) 2)), ((float) radius) / ((float) 2), ((float) radius) / ((float) 2), paint);
            }
        }
    }
}
