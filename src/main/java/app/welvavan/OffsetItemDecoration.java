/*
 * Adds vertical spacing from ItemSpacing around list items: RelativeLayout items get both top and
 * bottom, other items only top.
 */
package app.welvavan;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class OffsetItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The superclass call first resets outRect to zero, so other items keep a bottom offset of
        // 0.
        if (view instanceof RelativeLayout) {
            outRect.bottom = ItemSpacing.bottom;
            outRect.top = ItemSpacing.top;
        } else {
            outRect.top = ItemSpacing.top;
        }

    }
}
