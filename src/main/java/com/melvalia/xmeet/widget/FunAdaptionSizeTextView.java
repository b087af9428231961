/*
 * Text view whose onMeasure shrinks the font when the text wraps, scaling it by the measured width
 * over the summed width of all lines.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class FunAdaptionSizeTextView extends AppCompatTextView {
    public FunAdaptionSizeTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Shrink the text so that all lines fit into a single line's width
        if (getMeasuredWidth() != 0 && getLayout().getLineCount() > 1) {
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            float totalWidth = 0.0f;
            int lineCount = getLayout().getLineCount();
            for (int line = 0; line < lineCount; line++) {
                // Padding is added for every line, so each wrapped line counts as a full padded
                // row.
                totalWidth += ((float) (paddingLeft + paddingRight)) + getLayout().getLineWidth(line);
            }
            // Example: measured width 300, padding 10 on each side, two lines of 200 give a total
            // of 440 and a scale of about 0.68, so a 40px text size becomes about 27px.
            float scale = ((float) getMeasuredWidth()) / totalWidth;
            // Unit 0 is pixels, which matches the pixel value getTextSize() returns.
            setTextSize(0, getTextSize() * scale);
        }
    }
}
