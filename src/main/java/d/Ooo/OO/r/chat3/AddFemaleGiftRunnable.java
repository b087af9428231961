/*
 * Runnable that appends a captured gift message to the presenter's message list. When a view is
 * attached, it passes the whole list to the view's prependMessages with false.
 */
package d.Ooo.OO.r.chat3;

import com.melvalia.xmeet.chat.presenter.ChatPresenter;
import com.melvalia.xmeet.im.message.bean.CustomMessage;

import d.Ooo.OO.r.chat2.ChatPageListView;

import kotlin.jvm.internal.Intrinsics;

public final class AddFemaleGiftRunnable implements Runnable {
    public final CustomMessage $giftMessage;
    public final ChatPresenter $this_getFemaleGift;

    public AddFemaleGiftRunnable(ChatPresenter chatPresenter, CustomMessage customMessage) {
        this.$this_getFemaleGift = chatPresenter;
        this.$giftMessage = customMessage;
    }

    @Override
    public final void run() {
        ChatPresenter chatPresenter = this.$this_getFemaleGift;
        CustomMessage customMessage = this.$giftMessage;
        Intrinsics.checkNotNullParameter(chatPresenter, "$this_getFemaleGift");
        chatPresenter.messages.add(customMessage);
        ChatPageListView chatPageListView = (ChatPageListView) chatPresenter.view;
        // Without a view the message is still added to the list; it is only not handed to any view
        // now.
        if (chatPageListView != null) {
            chatPageListView.prependMessages(chatPresenter.messages, false);
        }
    }
}
