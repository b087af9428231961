package com.melvalia.xmeet.square.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lays out picture grids that do not scroll: a single picture, a 2x2 grid for exactly four, and
 * three columns otherwise.
 */
public final class FunmeMomentPictureLayoutManager extends RecyclerView.LayoutManager {
    public final Context context;

    public FunmeMomentPictureLayoutManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT in both directions.
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int childHeight;
        super.onLayoutChildren(recycler, state);
        if (recycler != null && state != null) {
            detachAndScrapAttachedViews(recycler);
            int position = 0;
            // A single picture keeps its own measured size at the top-left.
            if (getItemCount() == 1) {
                View child = recycler.getViewForPosition(0);
                Intrinsics.checkNotNullExpressionValue(child, "recycler.getViewForPosition(0)");
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int decoratedMeasuredWidth = getDecoratedMeasuredWidth(child);
                int decoratedMeasuredHeight = getDecoratedMeasuredHeight(child);
                layoutDecoratedWithMargins(child, 0, 0, 0 + decoratedMeasuredWidth, 0 + decoratedMeasuredHeight);
            } else if (getItemCount() == 4) {
                // two by two grid
                int itemCount = getItemCount();
                while (position < itemCount) {
                    View child = recycler.getViewForPosition(position);
                    Intrinsics.checkNotNullExpressionValue(child, "recycler.getViewForPosition(position)");
                    addView(child);
                    // The arguments are space already used. The child is left a third of the width
                    // and half the height. For example, with width 750 and height 500, each cell
                    // is 250 by 250.
                    measureChildWithMargins(child, (getWidth() / 3) * 2, getHeight() / 2);
                    int column = position % 2;
                    // Four pictures use only the first two of three columns. In the example above,
                    // item 3 sits at (250, 250).
                    int left = (getWidth() * column) / 3;
                    int row = position / 2;
                    int top = (getHeight() * row) / 2;
                    int right = getDecoratedMeasuredWidth(child) + left;
                    int bottom = getDecoratedMeasuredHeight(child) + top;
                    layoutDecoratedWithMargins(child, left, top, right, bottom);
                    position++;
                }
            } else {
                // three columns, rows share the height
                int itemCount = getItemCount();
                for (int index = 0; index < itemCount; index++) {
                    View child = recycler.getViewForPosition(index);
                    Intrinsics.checkNotNullExpressionValue(child, "recycler.getViewForPosition(position)");
                    addView(child);
                    // Height used is 0 for 1–3 items (one row), half for 4–6, and two thirds for 7
                    // or more, so each child gets one row's share. Four items never reach this
                    // branch.
                    if (getItemCount() < 4) {
                        childHeight = 0;
                    } else if (getItemCount() < 7) {
                        childHeight = getHeight() / 2;
                    } else {
                        childHeight = (getHeight() / 3) * 2;
                    }
                    measureChildWithMargins(child, (getWidth() / 3) * 2, childHeight);
                    int column = index % 3;
                    int left = (getWidth() * column) / 3;
                    // Row top is height × row / rowCount, where rowCount = (n-1)/3+1. For n=5
                    // there are 2 rows, and index 4 starts at height/2.
                    int top = (getHeight() * (index / 3)) / ((getItemCount() - 1) / 3 + 1);
                    int right = getDecoratedMeasuredWidth(child) + left;
                    int bottom = getDecoratedMeasuredHeight(child) + top;
                    layoutDecoratedWithMargins(child, left, top, right, bottom);
                }
            }
            // Scrapped views that were not re-added are recycled. Exceptions here are swallowed,
            // so layout still completes.
            try {
                for (RecyclerView.ViewHolder viewHolder : recycler.getScrapList()) {
                    removeAndRecycleView(viewHolder.itemView, recycler);
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        int width;
        if (getItemCount() == 1) {
            // A single picture is always a fixed 250dp square, whatever the spec.
            width = DeviceInfo.Companion.dpToPx(this.context, 250.0f);
        } else {
            // chooseSize follows the spec mode, with 250dp as the preferred width.
            width = RecyclerView.LayoutManager.chooseSize(widthSpec, getPaddingRight() + getPaddingLeft(), DeviceInfo.Companion.dpToPx(this.context, 250.0f));
        }
        int height = width;
        // Height matches the row count: width/3 for 1–3 items (also for 0), two thirds for 4–6,
        // and the full width for 7 or more. With width 750 and four items, height is 500.
        if (getItemCount() != 1) {
            if (getItemCount() < 4) {
                height = width / 3;
            } else if (getItemCount() < 7) {
                height = (width / 3) * 2;
            }
        }
        setMeasuredDimension(width, height);
    }
}
