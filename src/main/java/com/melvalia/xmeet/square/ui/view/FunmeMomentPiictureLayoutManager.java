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
public final class FunmeMomentPiictureLayoutManager extends RecyclerView.LayoutManager {
    public final Context context;

    public FunmeMomentPiictureLayoutManager(Context context) {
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
                View viewForPosition = recycler.getViewForPosition(0);
                Intrinsics.checkNotNullExpressionValue(viewForPosition, "recycler.getViewForPosition(0)");
                addView(viewForPosition);
                measureChildWithMargins(viewForPosition, 0, 0);
                int decoratedMeasuredWidth = getDecoratedMeasuredWidth(viewForPosition);
                int decoratedMeasuredHeight = getDecoratedMeasuredHeight(viewForPosition);
                layoutDecoratedWithMargins(viewForPosition, 0, 0, 0 + decoratedMeasuredWidth, 0 + decoratedMeasuredHeight);
            } else if (getItemCount() == 4) {
                // two by two grid
                int itemCount = getItemCount();
                while (position < itemCount) {
                    View viewForPosition2 = recycler.getViewForPosition(position);
                    Intrinsics.checkNotNullExpressionValue(viewForPosition2, "recycler.getViewForPosition(position)");
                    addView(viewForPosition2);
                    // The arguments are space already used. The child is left a third of the width
                    // and half the height. For example, with width 750 and height 500, each cell
                    // is 250 by 250.
                    measureChildWithMargins(viewForPosition2, (getWidth() / 3) * 2, getHeight() / 2);
                    int column = position % 2;
                    // Four pictures use only the first two of three columns. In the example above,
                    // item 3 sits at (250, 250).
                    int width = (getWidth() * column) / 3;
                    int row = position / 2;
                    int height = (getHeight() * row) / 2;
                    int decoratedMeasuredWidth2 = getDecoratedMeasuredWidth(viewForPosition2) + width;
                    int decoratedMeasuredHeight2 = getDecoratedMeasuredHeight(viewForPosition2) + height;
                    layoutDecoratedWithMargins(viewForPosition2, width, height, decoratedMeasuredWidth2, decoratedMeasuredHeight2);
                    position++;
                }
            } else {
                // three columns, rows share the height
                int itemCount2 = getItemCount();
                for (int index = 0; index < itemCount2; index++) {
                    View viewForPosition3 = recycler.getViewForPosition(index);
                    Intrinsics.checkNotNullExpressionValue(viewForPosition3, "recycler.getViewForPosition(position)");
                    addView(viewForPosition3);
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
                    measureChildWithMargins(viewForPosition3, (getWidth() / 3) * 2, childHeight);
                    int column = index % 3;
                    int width3 = (getWidth() * column) / 3;
                    // Row top is height × row / rowCount, where rowCount = (n-1)/3+1. For n=5
                    // there are 2 rows, and index 4 starts at height/2.
                    int height3 = (getHeight() * (index / 3)) / ((getItemCount() - 1) / 3 + 1);
                    int decoratedMeasuredWidth3 = getDecoratedMeasuredWidth(viewForPosition3) + width3;
                    int decoratedMeasuredHeight3 = getDecoratedMeasuredHeight(viewForPosition3) + height3;
                    layoutDecoratedWithMargins(viewForPosition3, width3, height3, decoratedMeasuredWidth3, decoratedMeasuredHeight3);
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
