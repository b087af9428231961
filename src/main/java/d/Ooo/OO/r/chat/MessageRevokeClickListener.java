/*
 * Forwards a tap to the adapter listener's onMessageRetry with the message given at construction.
 * The tap is ignored when the adapter has no listener at click time.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class MessageRevokeClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final IMMessage m;

    public MessageRevokeClickListener(ChatAdapter adapter, IMMessage m) {
        this.adapter = adapter;
        this.m = m;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter adapter = this.adapter;
        IMMessage m = this.m;
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            cb.onMessageRetry(m);
        }
    }
}
