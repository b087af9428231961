/*
 * Forwards a tap to the adapter listener's onReplyClick. It passes the message given at
 * construction, the name GiftManager returns for the stored position, and that position. The name
 * is looked up on each click, and only when a listener is set.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.message.bean.IMMessage;

import app.chat.gift.GiftManager;

public final class MessageReplyClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final IMMessage m;
    /**
     * Fixed when the listener is built; it does not follow the item if its adapter position later
     * changes.
     */
    public final int position;

    public MessageReplyClickListener(ChatAdapter adapter, IMMessage m, int position) {
        this.adapter = adapter;
        this.m = m;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter adapter = this.adapter;
        IMMessage m = this.m;
        int position = this.position;
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            cb.onReplyClick(m, GiftManager.INSTANCE.getGiftName(position), position);
        }
    }
}
