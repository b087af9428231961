/*
 * Callback that hands the fragment's current searchKeyword to the presenter's removeConversation
 * and then to deleteConversation, and finally resets the keyword to the empty string.
 */
package app.chat.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshListAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationListFragment owner;

    public RefreshListAction(ConversationListFragment conversationListFragment) {
        super(0);
        this.owner = conversationListFragment;
    }

    @Override
    public Unit invoke() {
        ConversationListFragment conversationListFragment = this.owner;
        ConversationListFragment.Companion companion = ConversationListFragment.Companion;
        // The presenter is re-read and null-checked before each call; when it is null that step is
        // skipped, but the keyword is still cleared.
        ConversationView conversationView = (ConversationView) conversationListFragment.presenter;
        if (conversationView != null) {
            // Both presenter calls read the keyword before the reset at the end; resetting it
            // first would hand them an empty string.
            conversationView.removeConversation(conversationListFragment.searchKeyword);
        }
        ConversationListFragment conversationListFragment2 = this.owner;
        ConversationView conversationView2 = (ConversationView) conversationListFragment2.presenter;
        if (conversationView2 != null) {
            conversationView2.deleteConversation(conversationListFragment2.searchKeyword);
        }
        this.owner.setSearchKeyword("");
        return Unit.INSTANCE;
    }
}
