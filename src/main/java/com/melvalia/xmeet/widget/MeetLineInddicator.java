/*
 * Draws count rounded line segments between two horizontal paddings, with the stroke as thick as
 * the view is high. In fillAll mode every segment up to currentIndex uses the selected colour.
 * Otherwise only the current segment is selected, and progress sets how much of it is filled over
 * an unselected track. onMeasure works out the width of each segment from the measured size and
 * the count, so setupIndicator asks for a new layout pass, while setupProgress and setCurrentIndex
 * only redraw.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.funme.lite.R;

import app.util.DeviceInfo;

public final class MeetLineInddicator extends View {
    public final Paint paint;
    public int unselectedColor;
    public int selectedColor;
    public float lineSpacing;
    public int currentIndex;

    public float progress;
    public int count;
    public boolean fillAll;

    public float horizontalPadding;

    public float lineWidth;


    public MeetLineInddicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        this.lineSpacing = companion.dpToPx(context, 4.0f);
        this.horizontalPadding = companion.dpToPx(context, 20.0f);
        // 1.0 means the current segment is fully filled.
        this.progress = 1.0f;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,R.styleable.LineIndicator,0,0);
        TypedArray a = obtainStyledAttributes;
        MeetLineInddicator meetLineInddicator = this;
        meetLineInddicator.count = a.getInt(1, 0);
        meetLineInddicator.selectedColor = a.getColor(5, -1);
        meetLineInddicator.unselectedColor = a.getColor(2, -1);
        meetLineInddicator.lineSpacing = a.getDimension(3, meetLineInddicator.lineSpacing);
        // When true, segments before the current one stay selected as well.
        meetLineInddicator.fillAll = a.getBoolean(0, false);
        meetLineInddicator.horizontalPadding = a.getDimension(4, meetLineInddicator.horizontalPadding);
        a.recycle();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Expected to be a fraction of the segment width; it only changes the current segment, and
     * only when fillAll is false.
     */
    public final void setupProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public final void setupIndicator(int count) {
        this.count = count;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth;
        int measureHeigt;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureHeigt = MeasureSpec.getSize(heightMeasureSpec);
        // Example for the width below: measured width 300, height 4, spacing 8, padding 40 and
        // count 3 give (300 - 2*(8+4) - 80) / 3 = 196 / 3, about 65.3 px per segment.
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Each gap also leaves room for the rounded caps, which are as wide as the view is high.
        this.lineWidth = (((float) (measureWidth - ((this.count - 1) * (this.lineSpacing + ((float) measureHeigt))))) - (this.horizontalPadding * ((float) 2))) / ((float) this.count);
        this.paint.setStrokeWidth((float) measureHeigt);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = this.count;


        for(int index = 0; index < count; ++index) {
            // The step matches the gap in onMeasure, so segment i starts i*(lineWidth +
            // lineSpacing + height) from the left padding.
            float startLeft = (this.lineWidth  + this.lineSpacing  + (float) this.getHeight() ) * (float) index;
            float left = startLeft + this.horizontalPadding ;
                if (this.fillAll) {
                    if (this.currentIndex >= index) {
                        this.paint.setColor(this.selectedColor);
                        if (canvas != null) {
                            canvas.drawLine(left, (float) this.getHeight() / 2, (left + this.lineWidth), (float) this.getHeight() / 2, this.paint);
                        }
                    } else {
                        this.paint.setColor(this.unselectedColor);
                        if (canvas != null) {
                            canvas.drawLine(left, (float) this.getHeight() / 2, (left + this.lineWidth), (float) this.getHeight() / 2, this.paint);
                        }
                    }
                } else if (index == this.currentIndex) {
                    // At full progress the selected line covers the whole segment, so the grey
                    // track is drawn only when progress is not 1.
                    if (this.progress != 1.0f) {
                        this.paint.setColor(this.unselectedColor);
                        if (canvas != null) {
                            canvas.drawLine(left, (float) this.getHeight() / 2, (left + this.lineWidth), (float) this.getHeight() / 2, this.paint);
                        }
                    }

                    this.paint.setColor(this.selectedColor);
                    if (canvas != null) {
                        // Example: progress 0.5 on a 65 px segment draws about 32 px in the
                        // selected colour over the full-length track.
                        canvas.drawLine(left, (float) this.getHeight() / 2, (left + this.lineWidth * this.progress), (float) this.getHeight() / 2, this.paint);
                    }
                } else {
                    this.paint.setColor(this.unselectedColor);
                    if (canvas != null) {
                        canvas.drawLine(left, (float) this.getHeight() / 2, (left + this.lineWidth), (float) this.getHeight() / 2, this.paint);
                    }
                }

            }

    }

    /**
     * Indexes at or beyond count are ignored. An accepted index starts with progress set back to
     * 1, so its segment shows as fully selected until setupProgress is called.
     */
    public final void setCurrentIndex(int index) {
        if (index >= this.count) {
            return;
        }
        this.progress = 1.0f;
        this.currentIndex = index;
        invalidate();
    }
}
