/*
 * Turns a click into an onProfileClick call on the adapter's listener. The listener is read at
 * click time, and the click is ignored when it is null.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;

    public RetryClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter adapter = this.adapter;
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            cb.onProfileClick();
        }
    }
}
