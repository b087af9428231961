/*
 * Forwards a toolbar tap to the adapter listener's onToolbarClick, reading the listener at click
 * time and doing nothing when it is null.
 */
package app.conversation.list;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ConversationAdapter host;

    public ToolbarClickListener(final ConversationAdapter adapter){
        host = adapter;
    }

    @Override
    public final void onClick(final View view){
        ConversationAdapter.Listener listener = host.listener;
        if (listener != null) {
            listener.onToolbarClick();
        }
    }
}
