/*
 * Places every item at a computed position with no scrolling, and measures itself four thirds as
 * tall as wide so that a quarter of the height equals a third of the width and each small cell is
 * square.
 */
package com.melvalia.xmeet.edit.ui.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FunEditPhotoLayoutManager extends RecyclerView.LayoutManager {
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(-2, -2);
    }

    // Large first cell at the top left, two cells to its right, then rows of three below
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scratch: all attached views go to scrap and each position is
        // fetched again.
        this.detachAndScrapAttachedViews(recycler);
        int itemCount = this.getItemCount();
        for (int i = 0; i < itemCount; ++i) {
            View view = recycler.getViewForPosition(i);
            this.addView(view);
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        // The second and third arguments are space already used, which leaves each
                        // small item a third of the width and a quarter of the height.
                        this.measureChildWithMargins(view, this.getWidth() / 3 * 2, this.getHeight() / 4 * 3);
                        int left = i % 3 * (this.getWidth() / 3);
                        // With width 900 and height 1200, item 4 lands at left 300 in row 2 at top
                        // 600, and item 6 starts row 3 at top 900.
                        int row = i / 3 + 1;
                        int cellHeight = this.getHeight() / 4;
                        // The bottom uses the measured width, so small cells are square whatever
                        // height the child measured.
                        this.layoutDecoratedWithMargins(view, left, cellHeight * row, left + this.getDecoratedMeasuredWidth(view), cellHeight * row + this.getDecoratedMeasuredWidth(view));
                        continue;
                    }
                    this.measureChildWithMargins(view, this.getWidth() / 3 * 2, this.getHeight() / 4 * 3);
                    int cellWidth = this.getWidth() / 3;
                    int cellHeight = this.getHeight() / 4;
                    this.layoutDecoratedWithMargins(view, cellWidth * 2, cellHeight, cellWidth * 2 + this.getDecoratedMeasuredWidth(view), cellHeight + this.getDecoratedMeasuredWidth(view));
                    continue;
                }
                this.measureChildWithMargins(view, this.getWidth() / 3 * 2, this.getHeight() / 4 * 3);
                int cellWidth = this.getWidth() / 3;
                this.layoutDecoratedWithMargins(view, cellWidth * 2, 0, cellWidth * 2 + this.getDecoratedMeasuredWidth(view), 0 + this.getDecoratedMeasuredWidth(view));
                continue;
            }
            // Leaves two thirds of the width and half the height for the first item.
            this.measureChildWithMargins(view, this.getWidth() / 3, this.getHeight() / 2);
            this.layoutDecoratedWithMargins(view, 0, 0, 0 + this.getDecoratedMeasuredWidth(view), 0 + this.getDecoratedMeasuredHeight(view));
        }
        List list = recycler.getScrapList();
        int scrapCount = list.size();
        // Views still in scrap were not reused; walking backwards keeps the indexes valid as each
        // removal shrinks the list.
        for (int i = scrapCount - 1; i >= 0; --i) {
            View view = ((RecyclerView.ViewHolder)list.get(i)).itemView;
            this.removeAndRecycleView(view, recycler);
        }
    }

    // Height is four thirds of the chosen width
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // chooseSize takes the exact width when one is given, otherwise at least 200 and the
        // padding, capped by any at-most limit; heightSpec is ignored.
        int size = RecyclerView.LayoutManager.chooseSize((int)widthSpec, (int)(this.getPaddingLeft() + this.getPaddingRight()), (int)200);
        // Integer division applies here: a width of 100 gives 33 * 4 = 132.
        this.setMeasuredDimension(size, size / 3 * 4);
    }
}
