/*
 * Click handler that passes the card user id of the captured message to onInviteDecision on the
 * chat adapter's listener.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.message.bean.CustomMessage;

public final class CardUserClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final CustomMessage customMessage;

    public CardUserClickListener(ChatAdapter chatAdapter, CustomMessage customMessage) {
        this.adapter = chatAdapter;
        this.customMessage = customMessage;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter.ChatActionListener chatActionListener;
        // The listener is read at click time, so one set after this handler was built is still
        // used; with none set the click does nothing.
        if ((chatActionListener = this.adapter.listener) != null) {
            chatActionListener.onInviteDecision(customMessage.getCardUserId());
            return;
        }
    }
}
