/*
 * Places every adapter item in a fixed three-column grid and gives the RecyclerView a square size.
 * Each item starts at the top-left corner of its cell. Each layout pass rebuilds all children from
 * scratch, then recycles whatever scrap was not reused.
 */
package com.melvalia.xmeet.register.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class RegisterPhotoLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            // Reporting two thirds of the width and height as used leaves each child one third,
            // which is one cell. Integer division runs first, so a width of 301 counts 200 as
            // used.
            measureChildWithMargins(view, getWidth() / 3 * 2, getHeight() / 3 * 2);

            // The column is i mod 3 and the row is i div 3. With a width of 300, item 4 lands at
            // left 100 and at one third of the height.
            int l = getWidth() * (i % 3) / 3;
            int t = getHeight() * (i / 3) / 3;
            int r = l + getDecoratedMeasuredWidth(view);
            int b = t + getDecoratedMeasuredHeight(view);

            layoutDecoratedWithMargins(view, l, t, r, b);
        }
        final List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();

        int scrapSize = scrapList.size();
        // Walking backward keeps the indices valid, because recycling a scrapped view takes it off
        // the scrap list.
        for (int i = scrapSize - 1; i >= 0; i--) {
            final RecyclerView.ViewHolder holder = scrapList.get(i);
            View childView = holder.itemView;
            removeAndRecycleView(childView, recycler);
        }

    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        // chooseSize takes an exact spec as it is. Otherwise it wants the larger of 200 px and the
        // horizontal padding, capped by any at-most bound. The height copies the width, so the
        // view is always square.
        int width = chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), 200);
        setMeasuredDimension(width, width);
    }
}
