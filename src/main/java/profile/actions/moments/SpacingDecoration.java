package profile.actions.moments;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewExtKt;

import i.u.oo.e_2;

/**
 * Assumes four items per row, matching the grid in MomentPagerAdapter.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        e_2.ooO(rect, "outRect");
        e_2.ooO(view, "view");
        e_2.ooO(recyclerView, "parent");
        e_2.ooO(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // No right spacing after the last item of each row of four
        if ((recyclerView.getChildAdapterPosition(view) + 1) % 4 != 0) {
            // Positions 3, 7 and 11 get no offset; all others get 8 dp. NO_POSITION (-1) gives 0 %
            // 4, so it gets none.
            rect.right = ViewExtKt.dpIntToPx(8);
        }
    }
}
