/*
 * Draws a horizontal bar: first a white rectangle over the whole view, then an orange rectangle
 * from the left edge whose width shrinks as progress grows. setProgress stores the value and
 * schedules a redraw.
 */
package com.melvalia.xmeet.ag.telrinex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Simple progress view
 */
public final class ProgressView extends View {
    public Paint paint;
    public float progress;
    public final int progressColor;
    public final int backgroundColor;

    public ProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        paint = new Paint();
        progressColor = Color.parseColor("#FA8458");
        backgroundColor = Color.parseColor("#ffffff");
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 绘制背景
        paint.setColor(backgroundColor);
        if (canvas != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }

        // 绘制进度
        paint.setColor(progressColor);
        if (canvas != null) {
            // Progress 0 fills the full width and progress 1 leaves none; with a 400px-wide view
            // and progress 0.25, the orange part is 400 × 0.75 = 300px wide.
            float progressWidth = (float) getWidth() * (1 - progress / 1f);
            canvas.drawRect(0, 0, progressWidth, getHeight(), paint);
        }
    }

    public final Paint getPaint() {
        return paint;
    }

    public final void setPaint(Paint paint) {
        this.paint = paint;
    }

    /**
     * 设置进度
     */
    public final void setProgress(float progress) {
        this.progress = progress;
        // Unlike invalidate, postInvalidate may be called from a thread other than the UI thread.
        this.postInvalidate();
    }
}
