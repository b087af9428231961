/*
 * Spaces each RecyclerView item with half the spacing on the left and right, so neighbours add up
 * to the full gap, and the full spacing on top.
 */
package com.melvalia.xmeet.task;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TaskItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public TaskItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Integer division: a spacing of 15 px gives 7 px on each side.
        outRect.right = this.spacing / 2;
        outRect.left = this.spacing / 2;
        outRect.top = this.spacing;
    }
}
