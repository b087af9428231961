/*
 * Keeps exactly one card of a list selected, like a radio group. The constructor makes itself each
 * card's click listener and selects the card at initIndex. A click then selects the clicked card
 * and clears all the others.
 */
package app.subs.banner;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CardSelector implements View.OnClickListener {
    public CardItemView selectedView;
    public final List<CardItemView> views;

    @Override
    public void onClick(View view) {
        int i = 0;
        int size = this.views.size();
        while (i < size) {
            CardItemView cardItemView = this.views.get(i);
            // Cards are matched against the clicked view by equality. A click from a view outside
            // the list clears every card but leaves selectedView as it was.
            boolean select = Intrinsics.areEqual(cardItemView, view);
            cardItemView.setSelect(select);
            if (select) {
                setSelectedView(cardItemView);
            }
            i++;
        }
    }

    public final CardItemView getSelectedView() {
        CardItemView it = this.selectedView;
        if (it != null) {
            return it;
        }
        // Reached only if no card was ever selected.
        Intrinsics.throwUninitializedPropertyAccessException("selectView");
        throw null;
    }

    public final void setSelectedView(CardItemView cardItemView) {
        Intrinsics.checkNotNullParameter(cardItemView, "<set-?>");
        this.selectedView = cardItemView;
    }

    public CardSelector(List<? extends CardItemView> list, int initIndex) {
        Intrinsics.checkNotNullParameter(list, "views");
        this.views = (List<CardItemView>) list;
        int i = 0;
        int size = list.size();
        while (i < size) {
            this.views.get(i).setOnClickListener(this);
            if (i == initIndex) {
                setSelectedView(this.views.get(i));
                this.views.get(i).setSelect(true);
            } else {
                this.views.get(i).setSelect(false);
            }
            i++;
        }
        // Fails fast: if initIndex lies outside 0 to size-1, no card was selected and this call
        // throws.
        getSelectedView();
    }
}
