/*
 * Finishes a dismiss animation. It reports state 3 for the holder to the swipe listener if one is
 * set, then refreshes the whole item list and passes the holder to clearView.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class DismissEndListener extends AnimatorListenerAdapter {
    public final CardSwipeCallback adapter;
    public final RecyclerView.ViewHolder holder;

    public DismissEndListener(CardSwipeCallback adapter, RecyclerView.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        AnimatorCallback callback = adapter.swipeListener;
        if (callback != null) {
            // Here the state report comes before the list refresh, the reverse of the action end
            // path.
            callback.onStateChanged(this.holder, 3);
        }
        adapter.itemAdapter.notifyDataSetChanged();
        adapter.clearView(this.adapter.recyclerView,this.holder);
    }
}
