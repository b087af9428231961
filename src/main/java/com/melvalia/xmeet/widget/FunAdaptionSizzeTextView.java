package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class FunAdaptionSizzeTextView extends AppCompatTextView {
    public FunAdaptionSizzeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Shrink the text so that all lines fit into a single line's width
        if (getMeasuredWidth() != 0 && getLayout().getLineCount() > 1) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            float f = 0.0f;
            int lineCount = getLayout().getLineCount();
            for (int i3 = 0; i3 < lineCount; i3++) {
                f += ((float) (paddingLeft + paddingRight)) + getLayout().getLineWidth(i3);
            }
            float measuredWidth = ((float) getMeasuredWidth()) / f;
            // Unit 0 is pixels, which matches the pixel value getTextSize() returns.
            setTextSize(0, getTextSize() * measuredWidth);
        }
    }
}
