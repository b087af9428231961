/*
 * Turns a single tap seen by a GestureDetector into performClick on the holder's root view, so
 * that view's own click listener runs; it then returns the superclass result.
 */
package app.square.moment.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.moment.model.CommonViewHolder;

public final class TapPerformClickListener extends GestureDetector.SimpleOnGestureListener {
    public final CommonViewHolder $holder;

    public TapPerformClickListener(CommonViewHolder commonViewHolder) {
        this.$holder = commonViewHolder;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        this.$holder.rootView.performClick();
        return super.onSingleTapUp(e);
    }
}
