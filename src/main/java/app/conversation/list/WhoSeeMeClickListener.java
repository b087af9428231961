/*
 * Starts FunNewSkinWhoSeeMeDDetailsActivity from the bound row's context, then calls
 * onWhoSeeMeClick on the adapter listener when one is set.
 */
package app.conversation.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.wsm.FunNewSkinWhoSeeMeDDetailsActivity;

public final class WhoSeeMeClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public final ConversationAdapter host;

    public WhoSeeMeClickListener(final RecyclerView.ViewHolder viewHolder, final ConversationAdapter adapter) {
        holder = viewHolder;
        host = adapter;
    }

    @Override
    public final void onClick(final View view){
        Context context = holder.itemView.getContext();
        // The activity starts before the listener check, so a null listener still opens the
        // screen; the context is taken from the holder's item view at click time.
        context.startActivity(new Intent(context, FunNewSkinWhoSeeMeDDetailsActivity.class));
        ConversationAdapter.Listener listener = host.listener;
        if (listener != null) {
            listener.onWhoSeeMeClick();
        }
    }
}
