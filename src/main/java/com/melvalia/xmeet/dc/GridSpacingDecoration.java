/*
 * Offsets each grid item by spacing on the right and four times spacing on top; e.g. a spacing of
 * 3 px gives 3 px and 12 px. Left and bottom stay zero.
 */
package com.melvalia.xmeet.dc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        super();
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = spacing * 4;
        outRect.right = spacing;
    }
}
