/*
 * Lays out its visible children in a two-column grid with 12dp gaps between columns and between
 * rows. onMeasure gives each visible child an exact column width and sizes the group from the
 * tallest child and the row count. onLayout then places children by their order among visible
 * ones, all at the tallest child's height. GONE children take no cell; invisible ones still do.
 */
package com.melvalia.xmeet.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.util.DeviceInfo;

public final class MePageViewGroup extends FrameLayout {
    public final int horizontalMargin;
    public final int verticalMargin;

    /**
     * Number of columns; onMeasure and onLayout both derive rows and columns from it.
     */
    public final int span = 2;

    public final int getSpan() {
        return this.span;
    }

    public final int getHorizontalMargin() {
        return this.horizontalMargin;
    }

    public final int getVerticalMargin() {
        return this.verticalMargin;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int cellWidth = this.getMeasuredWidth() / this.span;
        int cellHeight = Integer.MIN_VALUE;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // 8 is View.GONE.
            if (child != null && child.getVisibility() != 8) {
                cellHeight = Math.max(child.getMeasuredHeight(), cellHeight);
            }
        }

        int visibleIndex = 0;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child != null && child.getVisibility() != 8) {
                int childWidth = child.getMeasuredWidth();
                // Only the second column gets the horizontal gap: at width 360 columns are 174
                // wide, and column 1 starts at 174 + 12 = 186 and ends at 360.
                int hGap = visibleIndex % this.span != 0 ? this.horizontalMargin : 0;
                // Rows after the first add the vertical gap, so row 2 starts at 2 * (cellHeight +
                // 12).
                int vGap = visibleIndex / this.span != 0 ? this.verticalMargin : 0;
                int x = visibleIndex % this.span * (childWidth + hGap);
                int y = visibleIndex / this.span * (cellHeight + vGap);
                // Every child gets the tallest visible child's height, so cells in a row line up.
                child.layout(x, y, x + childWidth, y + cellHeight);
                ++visibleIndex;
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = this.getChildCount();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The gaps between columns come off the full width first; 360 wide gives (360 - 12) / 2 =
        // 174.
        int width = (widthSize - (this.span - 1) * this.horizontalMargin) / this.span;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        int visibleCount = 0;
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child != null && child.getVisibility() != 8) {
                // Width is exact; the parent's height spec is passed on unchanged, so children
                // measure their own heights against it.
                this.measureChild(child, childWidthSpec, heightMeasureSpec);
                ++visibleCount;
            }
        }

        // From here on this holds the index of the last visible child
        visibleCount--;

        int maxChildHeight = Integer.MIN_VALUE;

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child != null && child.getVisibility() != 8) {
                maxChildHeight = Math.max(child.getMeasuredHeight(), maxChildHeight);
            }
        }


        // Rows equal last index / span + 1; with 5 visible children the last index is 4, giving 3
        // rows of maxChildHeight.
        int height = visibleCount / this.span * maxChildHeight + maxChildHeight;
        // There is one vertical gap fewer than rows (2 for 3 rows), plus padding; the width is the
        // spec size as given.
        int pH = this.getPaddingTop() + this.getPaddingBottom() + height + visibleCount / this.span * this.verticalMargin;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), pH);

    }

    public MePageViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        DeviceInfo.Companion companion = DeviceInfo.Companion;
        this.horizontalMargin = companion.dpToPx(context, (float) 12.0F);
        this.verticalMargin = companion.dpToPx(context, (float) 12.0F);
    }
}
