/*
 * Captures an adapter and a view holder in a Runnable whose run body has no statements, so running
 * it changes no state.
 */
package app.conversation.list;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderRunnable implements Runnable {
    public final ConversationAdapter host;

    public final RecyclerView.ViewHolder holder;

    public HolderRunnable(final ConversationAdapter adapter, final RecyclerView.ViewHolder viewHolder) {
        host = adapter;
        holder = viewHolder;
    }

    @Override
    public final void run() {
        // Intentionally does nothing.
    }
}
