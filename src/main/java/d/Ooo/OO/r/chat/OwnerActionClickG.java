/*
 * Click handler forwarding to onRetry on the adapter's listener, looked up at click time; when no
 * listener is set, nothing happens.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

public final class OwnerActionClickG implements View.OnClickListener {
    public final ChatAdapter adapter;

    public OwnerActionClickG(ChatAdapter chatAdapter) {
        this.adapter = chatAdapter;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter.ChatActionListener chatActionListener;
        if ((chatActionListener = this.adapter.listener) != null) {
            chatActionListener.onRetry();
            return;
        }
    }
}
