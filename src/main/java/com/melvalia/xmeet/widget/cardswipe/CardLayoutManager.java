/*
 * Lays out a stack of cards in a RecyclerView, centering every child in the manager's bounds and
 * shrinking cards further down the adapter by a tenth per step. Views are added from the highest
 * bound position down to 0, so position 0 is added last, is drawn on top and is the card this pass
 * gives the touch listener. At most four items are bound per layout pass, and views left in the
 * scrap afterwards are removed and recycled. The touch listener is built once in the constructor
 * from the RecyclerView, this manager and the ItemTouchHelper.
 */
package com.melvalia.xmeet.widget.cardswipe;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.CardTouchListener;

import kotlin.jvm.internal.Intrinsics;

public final class CardLayoutManager extends RecyclerView.LayoutManager {
    public float swipeOffsetX;
    public float swipeOffsetY;

    /**
     * Created once in the constructor, so the same listener instance is attached again to
     * whichever card lands at position 0 on each layout pass.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final View.OnTouchListener touchListener;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both sides, so each card is measured at its own size and then
        // centered by onLayoutChildren.
        return new RecyclerView.LayoutParams(-2, -2);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(recycler, "recycler");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Detaching all current children into the scrap first means each pass starts with no
        // attached views and rebinds positions from scratch.
        this.detachAndScrapAttachedViews(recycler);
        // With four or more items only positions 3 down to 0 are bound, so items after index 3 get
        // no view in this pass.
        if (this.getItemCount() > 3) {
            // Four cards are laid out; the bottom one gets the same scale as the card above it
            for (int position = 3; -1 < position; --position) {
                View view = recycler.getViewForPosition(position);
                Intrinsics.checkExpressionValueIsNotNull(view, "recycler.getViewForPosition(position)");
                // Adding in descending order puts lower positions later in the child list, so they
                // draw over higher ones.
                this.addView(view);
                this.measureChildWithMargins(view, 0, 0);
                int left = this.getWidth() - this.getDecoratedMeasuredWidth(view);
                int top = this.getHeight() - this.getDecoratedMeasuredHeight(view);
                // Centering example: a 1080-px-wide layout and a 900-px card give left = (1080 -
                // 900) / 2 = 90; top is found the same way.
                left /= 2;
                top /= 2;
                this.layoutDecoratedWithMargins(view, left, top, left + this.getDecoratedMeasuredWidth(view), top + this.getDecoratedMeasuredHeight(view));
                // Scale is reset to 1 first because a recycled view can keep the scale set on it
                // in an earlier pass.
                view.setScaleY(1.0F);
                view.setScaleX(1.0F);
                float scale;
                if (position == 3) {
                    // (3 - 1) * 0.1 gives 0.8.
                    scale = (float)1 - (float)(position - 1) * 0.1F;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (position > 0) {
                    // Positions 1 and 2 scale to 0.9 and 0.8.
                    scale = (float)1 - (float)position * 0.1F;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setOnTouchListener(this.touchListener);
                }
            }
        } else {
            // With three or fewer items every item is bound from the last down to 0; with zero
            // items the loop body never runs.
            for (int position = this.getItemCount() - 1; -1 < position; --position) {
                View view = recycler.getViewForPosition(position);
                Intrinsics.checkExpressionValueIsNotNull(view, "recycler.getViewForPosition(position)");
                this.addView(view);
                this.measureChildWithMargins(view, 0, 0);
                int left = this.getWidth() - this.getDecoratedMeasuredWidth(view);
                int top = this.getHeight() - this.getDecoratedMeasuredHeight(view);
                left /= 2;
                top /= 2;
                this.layoutDecoratedWithMargins(view, left, top, left + this.getDecoratedMeasuredWidth(view), top + this.getDecoratedMeasuredHeight(view));
                view.setScaleY(1.0F);
                view.setScaleX(1.0F);
                float scale;
                if (position > 0) {
                    // With 3 items, positions 2 and 1 get 0.8 and 0.9 while position 0 stays at
                    // full size.
                    scale = (float)1 - (float)position * 0.1F;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else {
                    view.setOnTouchListener(this.touchListener);
                }
            }
        }
        // Views still in the scrap list were not re-added by the loops above and are handed back
        // to the recycler here; exceptions thrown while doing so are caught and ignored.
        synchronized (this) {
            try {
                for (RecyclerView.ViewHolder holder : recycler.getScrapList()) {
                    this.removeAndRecycleView(holder.itemView, recycler);
                }
            } catch (Exception e) {
            }
        }
    }

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        // Both arguments must be non-null; they go straight into CardTouchListener together with
        // this manager.
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(itemTouchHelper, "itemTouchHelper");
        this.touchListener = new CardTouchListener(recyclerView, this, itemTouchHelper);
    }
}
