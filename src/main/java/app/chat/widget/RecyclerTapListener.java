/*
 * Turns a single tap detected by a GestureDetector into a click on FunSlipMoreRecyclerView,
 * calling the view's clickListener field with the view itself.
 */
package app.chat.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerTapListener extends GestureDetector.SimpleOnGestureListener {
    public final FunSlipMoreRecyclerView recyclerView;

    public RecyclerTapListener(FunSlipMoreRecyclerView funSlipMoreRecyclerView) {
        this.recyclerView = funSlipMoreRecyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The field is read on each tap, so a listener set or cleared later applies to the next
        // tap. False is returned in both branches.
        View.OnClickListener onClickListener = this.recyclerView.clickListener;
        if (onClickListener == null) {
            return false;
        }
        onClickListener.onClick(this.recyclerView);
        return false;
    }
}
