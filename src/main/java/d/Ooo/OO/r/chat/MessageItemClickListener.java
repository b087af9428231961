/*
 * Click handler, same in behaviour as MessageActionClickListener, that passes the captured
 * message, the GiftManager name for the captured position, and the position itself to the adapter
 * listener's onRecall.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.chat.gift.GiftManager;

public final class MessageItemClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final IMMessage message;
    public final int position;

    public MessageItemClickListener(ChatAdapter chatAdapter, IMMessage iMMessage, int position) {
        this.adapter = chatAdapter;
        this.message = iMMessage;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter.ChatActionListener chatActionListener;
        // The listener is read when clicked; if it is null, nothing happens and GiftManager is not
        // queried.
        if ((chatActionListener = this.adapter.listener) != null) {
            chatActionListener.onRecall(message, GiftManager.INSTANCE.getGiftName(position), position);
            return;
        }
    }
}
