/*
 * Item decoration that adds 8 dp of right spacing to every grid item except those in the fourth
 * column.
 */
package profile.actions.moments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The default offsets are applied first, so only the right edge is changed below.
        super.getItemOffsets(rect, view, recyclerView, state);
        // No right spacing after the last item of each row of four
        if ((recyclerView.getChildAdapterPosition(view) + 1) % 4 != 0) {
            // Positions 0, 1 and 2 get 8 dp and position 3 gets none, since (3 + 1) % 4 is 0. An
            // unbound view reports position -1, which gives 0 and so also gets no spacing.
            rect.right = ViewExtKt.dpIntToPx(8);
        }
    }
}
