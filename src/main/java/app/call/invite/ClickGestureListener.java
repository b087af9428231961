/*
 * Turns a single tap into a call of the recycler view's clickListener, passing that view; it
 * returns false either way, so the tap is not reported as handled.
 */
package app.call.invite;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melvalia.xmeet.ag.ui.ClickRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClickRecyclerView recyclerView;

    public ClickGestureListener(ClickRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        View.OnClickListener onClickListener = this.recyclerView.clickListener;
        if (onClickListener == null) {
            return false;
        }
        onClickListener.onClick(this.recyclerView);
        return false;
    }
}
