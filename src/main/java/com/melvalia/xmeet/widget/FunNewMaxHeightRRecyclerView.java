/*
 * RecyclerView that measures its height against its own AT_MOST spec instead of the parent's
 * height constraint, while passing the width spec through unchanged.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class FunNewMaxHeightRRecyclerView extends RecyclerView {
    public FunNewMaxHeightRRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "c");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
    }

    // Measures with an AT_MOST spec of the largest size so all items get laid out
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is the AT_MOST mode bits; the parent's height mode and size are
        // discarded, so the view may measure taller than the space its parent offers.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
    }
}
