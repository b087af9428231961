/*
 * Opens the list-type drop-down. It clears the search, turns the arrow icon to 90 degrees, and
 * shows the popup held in the fragment's pushPermissionDialog field below the list-type row.
 */
package app.chat.call;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res2.ViewIds;
import app.ui.dialog2.ListTypePopup;

import kotlin.jvm.internal.Intrinsics;

public final class ListTypeClickListener implements View.OnClickListener {
    public final ConversationListFragment owner;

    public ListTypeClickListener(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationListFragment conversationListFragment = this.owner;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
        conversationListFragment.clearSearch();
        ((ImageView) conversationListFragment._$_findCachedViewById(ViewIds.iv_arrow)).animate().rotation(90.0f).start();
        ((ListTypePopup) conversationListFragment.pushPermissionDialog.getValue()).showAsDropDown((LinearLayout) conversationListFragment._$_findCachedViewById(ViewIds.ll_list_type), 0, 10);
    }
}
