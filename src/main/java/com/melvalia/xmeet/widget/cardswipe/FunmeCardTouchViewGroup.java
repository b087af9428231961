/*
 * A FrameLayout that holds a CardSwipeListener through a getter and setter, with a nested
 * interface naming three card events (dragged, swiped and reset), each receiving the card's
 * CommonViewHolder. No code in this class calls the listener, so whoever owns the view must invoke
 * it.
 */
package com.melvalia.xmeet.widget.cardswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.view.CommonHelpers;
import app.moment.model.CommonViewHolder;

public final class FunmeCardTouchViewGroup extends FrameLayout {
    /**
     * Null until setListener is called.
     */
    public CardSwipeListener listener;

    public FunmeCardTouchViewGroup(Context context, AttributeSet attr) {
        super(context, attr);
        CommonHelpers.newMapWithCheck(context, "context");
    }

    public final CardSwipeListener getListener() {
        return this.listener;
    }

    public final void setListener(CardSwipeListener listener) {
        this.listener = listener;
    }

    public interface CardSwipeListener {
        void onCardDragged(CommonViewHolder viewHolder);

        void onCardSwiped(CommonViewHolder viewHolder);

        void onCardReset(CommonViewHolder viewHolder);
    }
}
