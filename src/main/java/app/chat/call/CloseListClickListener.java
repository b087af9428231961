/*
 * Click handler that forwards to the fragment's clearSearch, the same call ListTypeClickListener
 * makes before it opens the list-type popup.
 */
package app.chat.call;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseListClickListener implements View.OnClickListener {
    public final ConversationListFragment owner;

    public CloseListClickListener(ConversationListFragment conversationListFragment) {
        this.owner = conversationListFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationListFragment conversationListFragment = this.owner;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        // Throws if the owner fragment is null, so clearSearch is never called on null.
        Intrinsics.checkNotNullParameter(conversationListFragment, "this$0");
        conversationListFragment.clearSearch();
    }
}
