/*
 * Card view whose height follows its width, scaled by the aspectRatio read from its SquareCardView
 * styleable attribute.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import app.res2.ResStyleables;

public final class SquareCardView extends CardView {
    /**
     * Read from styleable index 0 with default 0; it stays 0 when no attributes are given, which
     * measures the card zero high.
     */
    public float aspectRatio;

    // Height is the measured width scaled by aspectRatio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // the width comes from the parent's spec.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = this.getMeasuredWidth();
        // Both specs are exact and the height is truncated: 300 wide at 0.75 gives 225 high.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) ((float) width * this.aspectRatio), MeasureSpec.EXACTLY));
    }


    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray attr;
        if (attrs != null) {
            attr = context.obtainStyledAttributes(attrs, ResStyleables.SquareCardView);
            aspectRatio = attr.getFloat(0, 0.0F);
            // The TypedArray must be recycled after reading so it can be reused.
            attr.recycle();
        }

    }
}
