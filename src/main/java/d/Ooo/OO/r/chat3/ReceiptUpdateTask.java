package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;

import d.Ooo.OO.r.chat2.ChatPageListView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a peer read receipt to the loaded messages. Nothing happens while the presenter is not
 * loaded.
 */
public final class ReceiptUpdateTask implements Runnable {
    public final ChatPresenter presenter;
    public final MessageReceipt receipt;

    public ReceiptUpdateTask(ChatPresenter chatPresenter, MessageReceipt messageReceipt) {
        this.presenter = chatPresenter;
        this.receipt = messageReceipt;
    }

    @Override
    public final void run() {
        ChatPresenter chatPresenter = this.presenter;
        MessageReceipt messageReceipt = this.receipt;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        Intrinsics.checkNotNullParameter(messageReceipt, "$messageReceipt");
        if (chatPresenter.isLoaded) {
            chatPresenter.unreadCount = 0;
            // Walks from the last message backward, stopping at index 0 or once more than 50
            // already-read messages have been counted. An empty list gives size -1 and skips the
            // loop.
            int size = chatPresenter.messages.size() - 1;
            if (-1 < size) {
                int i = size;
                while (true) {
                    Object obj = chatPresenter.messages.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "messages[index]");
                    IMMessage message = (IMMessage) obj;
                    // The count is taken before this message's flag is updated, so a message
                    // marked read in this pass counts only on the next receipt.
                    if (message.isPeerRead()) {
                        int count = chatPresenter.unreadCount + 1;
                        chatPresenter.unreadCount = count;
                        if (count > 50) {
                            break;
                        }
                    }
                    // Only status 2 messages change. A message is read when its timestamp is at
                    // most the receipt timestamp plus 10, e.g. receipt 1000 marks messages up to
                    // 1010.
                    if (message.getStatus() == 2) {
                        message.setPeerRead(message.getTimestamp() <= messageReceipt.getTimestamp() + 10);
                    }
                    if (i == 0) {
                        break;
                    }
                    i--;
                }
            }
            ChatPageListView chatListView = (ChatPageListView) chatPresenter.view;
            if (chatListView != null) {
                chatListView.hideSpinner();
                return;
            }
            return;
        }
    }
}
