/*
 * Restarts the conversation load from position 0 with the finished flag cleared and a page size of
 * 50, so ConversationListCallback treats the first page as a replacement for the current list.
 */
package app.chat.call;

import app.chat.im.ImManager;

public final class ResetLoadRunnable implements Runnable {
    public final ConversationListPresenter presenter;

    public ResetLoadRunnable(ConversationListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        ConversationListPresenter presenter = this.presenter;
        presenter.loadTimestamp = 0;
        presenter.refreshFlag = false;
        ImManager imManager = ImManager.getInstance();
        ImManager.getConversationManager().getConversationList(presenter.loadTimestamp, 50, new ConversationListCallback(presenter));
    }
}
