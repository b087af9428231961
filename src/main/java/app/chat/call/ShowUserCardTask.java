/*
 * Deferred step of the top-toggle action: after the 500 ms post, it forwards the captured user ID
 * and top flag to the presenter's setOnlineStatus, or skips this if the presenter is null.
 */
package app.chat.call;

public final class ShowUserCardTask implements Runnable {
    public final ConversationListFragment fragment;
    public final String userId;
    public final boolean top;

    public ShowUserCardTask(ConversationListFragment conversationListFragment, String userId, boolean top) {
        this.fragment = conversationListFragment;
        this.userId = userId;
        this.top = top;
    }

    @Override
    public void run() {
        ConversationView conversationView = (ConversationView) this.fragment.presenter;
        if (conversationView != null) {
            conversationView.setOnlineStatus(this.userId, this.top);
        }
    }
}
