/*
 * Frame layout that paints a bar from its left edge whose width is progress times the view width.
 * A linear ValueAnimator counts from 1 to 0 over 60 seconds, hands each update to
 * ProgressUpdateListener, which is given this view, and calls finish when it ends. Detaching
 * cancels the animator, and since a cancel also reports an end, finish runs then as well.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import app.telrinex.ui.ProgressUpdateListener;
import app.util.DeviceInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TelriNexProgressView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Fraction of the width to fill; at 0 nothing is drawn.
     */
    public float progress;
    public final Paint paint;
    public final RectF rect;
    public ValueAnimator animator;
    public float radius;
    public Function0<Unit> finish;

    public final float getRadius() {
        return this.radius;
    }

    public final void setRadius(float f) {
        this.radius = f;
    }


    public final Function0<Unit> getFinish() {
        return this.finish;
    }

    public final void setFinish(Function0<Unit> function0) {
        this.finish = function0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            if (this.progress == 0.0F) {
                return;
            }

            // The bar is rebuilt on each draw: at width 400 and progress 0.25 it spans 0 to 100.
            this.rect.set(0.0F, 0.0F, (float) this.getWidth() * this.progress, (float) this.getHeight());
            canvas.drawRect(this.rect, this.paint);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.animator.cancel();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.rect.set(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
    }

    public TelriNexProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        this.rect = new RectF();

        this.radius = (float) DeviceInfo.Companion.dpToPx(context, (float) 30);
        // Counts down from full to empty.
        this.animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        this.paint.setColor(Color.parseColor("#FFFF454C"));
        this.paint.setStyle(Paint.Style.FILL);
        // FrameLayout skips onDraw unless willNotDraw is cleared, so without this the bar would
        // not be painted.
        this.setWillNotDraw(false);
        // 60000 ms is one minute; the linear interpolator makes the value fall at a constant rate.
        this.animator.setDuration((long) 60000);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new ProgressUpdateListener(this));
        this.animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // finish is read when the animation ends, so a block set after the start still
                // runs.
                Function0<Unit> finish = TelriNexProgressView.this.getFinish();
                if (finish != null) {
                    finish.invoke();
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
