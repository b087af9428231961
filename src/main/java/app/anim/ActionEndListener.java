/*
 * Runs when a card's action animation ends. It refreshes the whole item list, reports the stored
 * holder and position to the swipe listener if one is set, then passes the holder to clearView on
 * the callback's RecyclerView.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionEndListener extends AnimatorListenerAdapter {
    public final CardSwipeCallback adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ActionEndListener(CardSwipeCallback adapter, RecyclerView.ViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        adapter.itemAdapter.notifyDataSetChanged();
        AnimatorCallback call = adapter.swipeListener;
        if (call != null) {
            // The listener is optional; when none is set, only the refresh and clearView run.
            call.onStateChanged(this.holder, this.position);
        }
        adapter.clearView(this.adapter.recyclerView,this.holder);
    }
}
