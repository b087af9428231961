package app.chat.call;

import com.melvalia.xmeet.im.conversation.bean.Conversation;

import app.ui.dialog3.CommonDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred block step of the row's menu. It stores the user ID as the fragment's search keyword,
 * then shows the block confirmation, whose OK (RefreshListAction) blocks that user.
 */
public final class ShowUserDialogTask implements Runnable {
    public final ConversationListFragment fragment;
    public final Conversation conversation;

    public ShowUserDialogTask(ConversationListFragment conversationListFragment, Conversation conversation) {
        this.fragment = conversationListFragment;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        ConversationListFragment conversationListFragment = this.fragment;
        String userID = this.conversation.getUserID();
        // A null user ID throws here, before the dialog is shown.
        Intrinsics.checkNotNull(userID);
        conversationListFragment.setSearchKeyword(userID);
        ((CommonDialog) this.fragment.confirmDialog.getValue()).show();
    }
}
