/*
 * Item decoration for a grid. It gives the outer columns a fixed edge inset, splits the spacing
 * between neighbouring items, and adds vertical spacing above every row after the first.
 */
package app.meet.box.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int spacing;
    public final int spanCount;
    public final int verticalSpacing;

    public GridSpacingDecoration(int spanCount, int verticalSpacing, int edgeSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // The column is the position modulo spanCount, so spanCount must be positive. For example,
        // with spanCount 3, spacing 20 and edge 16, column 0 gets left 16 and right 4, column 2
        // gets right 16 and left 4, and column 1 gets 10 on each side.
        int column = childAdapterPosition % spanCount;
        if (column == 0) {
            rect.left = this.edgeSpacing;
            rect.right = this.spacing - rect.left;
        } else if (column == spanCount - 1) {
            rect.right = this.edgeSpacing;
            rect.left = this.spacing - rect.right;
        } else {
            int spacing = this.spacing;
            rect.left = spacing / 2;
            rect.right = spacing / 2;
        }
        // Positions 0 to spanCount - 1 form the first row and get no top offset.
        if (recyclerView.getChildAdapterPosition(view) >= this.spanCount) {
            rect.top = this.verticalSpacing;
        } else {
            rect.top = 0;
        }
    }
}
