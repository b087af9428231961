/*
 * Spaces items in a list by position, with a fixed gap to the left and below each one.
 */
package app.feedback.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Positions 0, 3, 6 and so on get no left gap, while 1, 2, 4 and 5 get 7 dp; a removed
        // item's position of -1 gives -1 and so also gets 7 dp.
        if (recyclerView.getChildAdapterPosition(view) % 3 == 0) {
            rect.left = 0;
        } else {
            rect.left = ViewExtKt.dpIntToPx(7);
        }
        // Every item gets an 8 dp bottom gap, whatever its position.
        rect.bottom = ViewExtKt.dpIntToPx(8);
    }
}
