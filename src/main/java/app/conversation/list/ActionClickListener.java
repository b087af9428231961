/*
 * Forwards a tap on the action view to the owning adapter's listener through onActionClick, and
 * does nothing while that listener is null.
 */
package app.conversation.list;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ConversationAdapter host;

    public ActionClickListener(final ConversationAdapter adapter){
        host = adapter;
    }

    @Override
    public final void onClick(final View view){
        ConversationAdapter.Listener listener = host.listener;
        if (listener != null) {
            listener.onActionClick();
        }
    }
}
