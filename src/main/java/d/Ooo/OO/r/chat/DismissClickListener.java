/*
 * Turns a click into an onRetry call on the adapter's listener. The listener is read from the
 * adapter at click time, and the click does nothing when no listener is set.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;

    public DismissClickListener(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        ChatAdapter adapter = this.adapter;
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            cb.onRetry();
        }
    }
}
