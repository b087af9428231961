/*
 * Removes the first message whose ID equals the stored ID from the presenter's list. If one is
 * found, the whole remaining list is passed back to the view through prependMessages.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import d.Ooo.OO.r.chat2.ChatPageListView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class RemoveMessageTask implements Runnable {
    public final ChatPresenter presenter;
    public final String msgId;

    public RemoveMessageTask(ChatPresenter chatPresenter, String msgId) {
        this.presenter = chatPresenter;
        this.msgId = msgId;
    }

    @Override
    public final void run() {
        ChatPresenter chatPresenter = this.presenter;
        String id = this.msgId;
        Intrinsics.checkNotNullParameter(chatPresenter, "this$0");
        IMMessage target;
        // This is a linear search. Intrinsics.areEqual accepts null, so a null ID matches a
        // message whose ID is null. Only the first match is removed, and later messages with the
        // same ID stay. If nothing matches, the list and the view are left untouched.
        Iterator<IMMessage> iterator = chatPresenter.messages.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                target = null;
                break;
            }
            IMMessage next = iterator.next();
            if (Intrinsics.areEqual(next.getMsgID(), id)) {
                target = next;
                break;
            }
        }
        if (target != null) {
            chatPresenter.messages.remove(target);
            ChatPageListView chatListView = (ChatPageListView) chatPresenter.view;
            if (chatListView != null) {
                chatListView.prependMessages(chatPresenter.messages, false);
            }
        }
    }
}
