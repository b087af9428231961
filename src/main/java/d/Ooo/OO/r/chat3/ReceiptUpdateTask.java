/*
 * Applies the peer's read receipt to the presenter's loaded message list inside a Runnable, then
 * hides the view's spinner. If the presenter is not loaded yet, nothing happens.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.im.message.bean.MessageReceipt;

import d.Ooo.OO.r.chat2.ChatPageListView;
import kotlin.jvm.internal.Intrinsics;

public final class ReceiptUpdateTask implements Runnable {
    public final ChatPresenter presenter;
    public final MessageReceipt receipt;

    public ReceiptUpdateTask(ChatPresenter presenter, MessageReceipt receipt) {
        this.presenter = presenter;
        this.receipt = receipt;
    }

    @Override
    public final void run() {
        ChatPresenter presenter = this.presenter;
        MessageReceipt receipt = this.receipt;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(receipt, "$messageReceipt");
        if (presenter.isLoaded) {
            // unreadCount is reset to 0 and then recounted as the number of messages already
            // marked peer-read that the walk meets.
            presenter.unreadCount = 0;
            // The walk goes from the newest message to the oldest; an empty list gives size -1, so
            // the loop is skipped.
            int size = presenter.messages.size() - 1;
            if (-1 < size) {
                int i = size;
                while (true) {
                    Object item = presenter.messages.get(i);
                    Intrinsics.checkNotNullExpressionValue(item, "messages[index]");
                    IMMessage message = (IMMessage) item;
                    if (message.isPeerRead()) {
                        int count = presenter.unreadCount + 1;
                        presenter.unreadCount = count;
                        // The 51st peer-read message stops the walk before that message is
                        // updated, so older messages keep their state.
                        if (count > 50) {
                            break;
                        }
                    }
                    // Only messages with status 2 are set. Each is marked read if its timestamp is
                    // at most 10 past the receipt's: with a receipt at 1000, a message at 1010
                    // becomes read and one at 1011 becomes unread.
                    if (message.getStatus() == 2) {
                        message.setPeerRead(message.getTimestamp() <= receipt.getTimestamp() + 10);
                    }
                    if (i == 0) {
                        break;
                    }
                    i--;
                }
            }
            ChatPageListView chatListView = presenter.view;
            if (chatListView != null) {
                chatListView.hideSpinner();
                return;
            }
            return;
        }
    }
}
