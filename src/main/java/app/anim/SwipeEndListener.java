/*
 * Finishes a swipe animation by handing the holder, a status code and the target position to
 * onSwipeEnd, then passing the holder to clearView on the callback's RecyclerView.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeEndListener extends AnimatorListenerAdapter {
    public final CardSwipeCallback adapter;
    public final RecyclerView.ViewHolder holder;
    public final int fromPosition;
    public final int toPosition;

    public SwipeEndListener(CardSwipeCallback adapter, RecyclerView.ViewHolder holder, int fromPosition, int toPosition) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Status is 4 only when fromPosition is 4; any other value, such as 2, yields 8.
        int status = this.fromPosition != 4 ? 8 : 4;

        adapter.onSwipeEnd(this.holder, status, this.toPosition);
        adapter.clearView(this.adapter.recyclerView, this.holder);
    }
}
