/*
 * RecyclerView whose height is capped by an optional maxHeight attribute: the constructor reads it
 * from the LimitHeightRecyclerView styleable, and onMeasure clamps the height after normal
 * measuring.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.main.res.StyleableRes;

import kotlin.jvm.internal.Intrinsics;

public final class FunNewLimitHeighttRecyclerView extends RecyclerView {
    /**
     * Stays 0 when the attribute is absent; onMeasure clamps only when it is positive, so 0 or the
     * -1 fallback means no cap.
     */
    public int maxHeight;

    public FunNewLimitHeighttRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableRes.LimitHeightRecyclerView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr….LimitHeightRecyclerView)");
        if (obtainStyledAttributes.hasValue(0)) {
            this.maxHeight = obtainStyledAttributes.getDimensionPixelOffset(0, -1);
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxHeight = this.maxHeight;
        // Example: maxHeight 300 px with content measured at 500 gives 300; content at 200 stays
        // 200. The measured width is kept as is.
        if (maxHeight > 0) {
            int measuredHeight = getMeasuredHeight();
            if (getMeasuredHeight() > maxHeight) {
                measuredHeight = maxHeight;
            }
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        }
    }
}
