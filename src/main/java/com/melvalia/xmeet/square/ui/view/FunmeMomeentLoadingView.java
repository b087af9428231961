/*
 * Draws a circular progress indicator: a filled disc in the background colour, with a filled pie
 * wedge in the progress colour on top. Both shapes are sized from the view bounds in
 * onSizeChanged. setProgress stores the value and requests a redraw.
 */
package com.melvalia.xmeet.square.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.funme.lite.R;

import app.common.view.CommonHelpers;

public final class FunmeMomeentLoadingView extends View {
    public final int backgroundColor = Color.parseColor("#FFD9D9D9");
    /**
     * -1 is the int value of opaque white.
     */
    public final int progressColor = -1;

    /**
     * 1 is Paint.ANTI_ALIAS_FLAG; this single Paint is recoloured before each shape in onDraw.
     */
    public final Paint paint = new Paint(1);
    public float progress;
    public float viewHeight;
    public float viewWidth;
    public float centerX;
    public float centerY;
    public RectF arcRect = new RectF();
    public float maxProgress = 100.0f;

    public FunmeMomeentLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        CommonHelpers.checkParamsNotNull(context, "context", context, "context");
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.backgroundColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            this.paint.setColor(this.backgroundColor);
            canvas.drawCircle(this.centerX, this.centerY, this.viewWidth / 2.0f, this.paint);
            // The sweep is progress divided by maxProgress, times 360 degrees, running clockwise
            // from the top. Progress 25 of 100 gives a 90-degree wedge ending at the right edge.
            this.paint.setColor(this.progressColor);
            // sweep starts at the top of the circle
            canvas.drawArc(this.arcRect, 270.0f, this.progress / this.maxProgress * 360, true, this.paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = (float) w;
        this.viewHeight = (float) h;
        this.centerX = this.viewWidth / 2.0f;
        this.centerY = this.viewHeight / 2.0f;
        // The arc box is inset by the f_ dimension on every side, so the wedge sits inside the
        // disc.
        this.arcRect.set(getResources().getDimension(R.dimen.f_), getResources().getDimension(R.dimen.f_), this.viewWidth - getResources().getDimension(R.dimen.f_), this.viewHeight - getResources().getDimension(R.dimen.f_));
        postInvalidate();
    }

    public final float getProgress() {
        return this.progress;
    }

    public final void setProgress(float value) {
        float max = this.maxProgress;
        // Values above maxProgress are capped; lower values are stored as given.
        this.progress = value > max ? max : value;
        postInvalidate();
    }
}
