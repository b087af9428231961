/*
 * Draws a row of count filled dots, centred horizontally, with the dot at currentIndex in the
 * selected colour and the others in the unselected colour. onMeasure works out the width of the
 * row, and onDraw centres it by using that value, so the count must be changed through
 * setupIndicator, which asks for a new layout pass before the next draw.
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

public final class MeetCircleInddicator extends View {
    public final Paint paint;
    public int unselectedColor;
    public int selectedColor;
    public int currentIndex;

    public int count;

    public float dotSize;
    public float dotSpacing;

    public float contentWidth;


    public MeetCircleInddicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        this.dotSpacing = companion.dpToPx(context, 6.0f);
        this.dotSize = companion.dpToPx(context, 6.0f);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet,R.styleable.LineIndicator,0,0);
        TypedArray a = obtainStyledAttributes;
        MeetCircleInddicator meetCircleInddicator = this;
        meetCircleInddicator.count = a.getInt(1, 0);
        // Colours default to -1, which as an ARGB int is opaque white.
        meetCircleInddicator.selectedColor = a.getColor(5, -1);
        meetCircleInddicator.unselectedColor = a.getColor(2, -1);
        meetCircleInddicator.dotSpacing = a.getDimension(3, meetCircleInddicator.dotSpacing);
        meetCircleInddicator.dotSize = a.getDimension(6, meetCircleInddicator.dotSize);
        a.recycle();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * requestLayout makes onMeasure run again, so contentWidth is recomputed before the dots are
     * drawn.
     */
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
        measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Example: 3 dots of 6 px with 6 px spacing give 3*6 + 2*6 = 30 px.
        this.contentWidth  =  (this.dotSize * count + (count -1) * dotSpacing);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Center the row of dots horizontally.
        float startLeft = (((float) this.getWidth()) - this.contentWidth) / (float) 2;
        float radius = this.dotSize / (float) 2;

        // With a count of 0 the loop draws nothing.
        final int count = this.count;

        for(int index = 0; index < count; ++index) {
            if (index == this.currentIndex) {
               this.paint.setColor(this.selectedColor);
            } else {
               this.paint.setColor(this.unselectedColor);
            }

            // Each dot is centred one radius down from the top edge, so it touches the top of the
            // view.
            canvas.drawCircle((startLeft + radius), radius, radius, this.paint);

            // Moves one dot width plus one gap to the left edge of the next dot.
            startLeft += (dotSpacing + dotSize );


        }

    }
}
