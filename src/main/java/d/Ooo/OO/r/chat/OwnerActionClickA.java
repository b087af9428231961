/*
 * Click handler that calls onProfileClick on the chat adapter's listener, read at click time; with
 * no listener set the click does nothing.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

public final class OwnerActionClickA implements View.OnClickListener {
    public final ChatAdapter adapter;

    public OwnerActionClickA(ChatAdapter chatAdapter) {
        this.adapter = chatAdapter;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter.ChatActionListener chatActionListener;
        if ((chatActionListener = this.adapter.listener) != null) {
            chatActionListener.onProfileClick();
            return;
        }
    }
}
