package app.anim;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.widget.cardswipe.FunmeCardRecyclerView;

import app.moment.model.CommonAdapter;

/**
 * Swipe handling of the match card stack: only the front card (position 0) can be swiped, left or
 * right. A card that leaves the stack is removed from itemAdapter and reported to swipeListener as
 * action 1 (left) or 2 (right) with the number of cards left; an empty stack then gets
 * finishAnimations. While a card is dragged, updateProgress gets the drag ratio with action 4
 * (towards the right), 5 (towards the left) or 6 (back at rest).
 */
public final class CardSwipeCallback<T> extends ItemTouchHelper.Callback {
    /** Card rotation at a full swipe, in degrees. */
    private static final float MAX_ROTATION = 15f;

    public final CommonAdapter<T> itemAdapter;
    public final FunmeCardRecyclerView recyclerView;
    public AnimatorCallback<T> swipeListener;
    /** The guide's shake of the front card, set by its owner. */
    public ValueAnimator shakeAnimator;
    /** The running swipe started by swipe(), if any. */
    private ValueAnimator swipeAnimator;

    public CardSwipeCallback(CommonAdapter<T> itemAdapter, FunmeCardRecyclerView recyclerView) {
        this.itemAdapter = itemAdapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position != 0 || !canSwipe(viewHolder, position)) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwipeEnd(viewHolder, direction, 0);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.3f;
    }

    /**
     * Swipes the front card out by code. direction 4 sends it to the left and any other value to
     * the right; extra comes back unchanged in animateChange.
     */
    public void swipe(int direction, long duration, int extra) {
        if (swipeAnimator != null && swipeAnimator.isRunning()) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder == null || !canSwipe(viewHolder, 0)) {
            return;
        }
        Canvas canvas = recyclerView.getCanvas();
        if (canvas == null) {
            // Nothing drawn yet, so there is nothing to animate: the card goes at once.
            onSwipeEnd(viewHolder, direction == 4 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT, extra);
            clearView(recyclerView, viewHolder);
            return;
        }
        float distance = recyclerView.getWidth() * 1.5f;
        swipeAnimator = ValueAnimator.ofFloat(0f, direction == 4 ? -distance : distance);
        swipeAnimator.setDuration(duration);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.addUpdateListener(new SwipeXAnimationListener(this, canvas, viewHolder));
        swipeAnimator.addListener(new SwipeEndListener(this, viewHolder, direction, extra));
        swipeAnimator.start();
    }

    /**
     * The card has left the stack towards status (ItemTouchHelper.LEFT or RIGHT): it is removed
     * and reported.
     */
    public void onSwipeEnd(RecyclerView.ViewHolder viewHolder, int status, int extra) {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = 0;
        }
        T item = itemAdapter.getItem(position);
        if (item == null) {
            return;
        }
        itemAdapter.dataList.remove(position);
        itemAdapter.notifyDataSetChanged();
        int remaining = itemAdapter.getItemCount();
        AnimatorCallback<T> listener = swipeListener;
        if (listener != null) {
            listener.animateChange(viewHolder, item, status == ItemTouchHelper.LEFT ? 1 : 2, remaining, extra);
            if (remaining == 0) {
                listener.finishAnimations();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        itemView.setTranslationX(dX);
        itemView.setTranslationY(dY);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        float width = recyclerView.getWidth() == 0 ? 1f : recyclerView.getWidth();
        float ratio = Math.min(1f, Math.abs(dX) / (width * getSwipeThreshold(viewHolder)));
        itemView.setRotation(MAX_ROTATION * Math.max(-1f, Math.min(1f, dX / width)));
        // The cards behind grow towards the front card's size as it leaves.
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position > 0 && position < 3) {
                float scale = 1f - position * 0.1f + ratio * 0.1f;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
        }
        AnimatorCallback<T> listener = swipeListener;
        if (listener != null) {
            int action = dX > 0 ? 4 : (dX < 0 ? 5 : 6);
            listener.updateProgress(viewHolder, ratio, action);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
        viewHolder.itemView.setTranslationX(0f);
        viewHolder.itemView.setTranslationY(0f);
        AnimatorCallback<T> listener = swipeListener;
        if (listener != null) {
            listener.onStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    private boolean canSwipe(RecyclerView.ViewHolder viewHolder, int position) {
        T item = itemAdapter.getItem(position);
        if (item == null) {
            return false;
        }
        AnimatorCallback<T> listener = swipeListener;
        return listener == null || listener.canAnimate(viewHolder, item, position, itemAdapter.getItemCount());
    }
}
