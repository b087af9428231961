/*
 * Switches the conversation list to the "list_type_all" filter. It sets the type label, tells the
 * adapter and, when present, the presenter, then swaps the empty-list text. Unlike the unread,
 * video and bosom-friend actions, it records no tracking event.
 */
package app.chat.call;

import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAllTypeAction extends Lambda<Unit> implements Function0<Unit> {
    public final ConversationListFragment owner;

    public ShowAllTypeAction(ConversationListFragment conversationListFragment) {
        super(0);
        this.owner = conversationListFragment;
    }

    @Override
    public Unit invoke() {
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_list_type)).setText(this.owner.getString(R.string.f7));
        // The adapter and the presenter receive the same key string, so both keep the same filter.
        this.owner.getMessageAdapter().setListType("list_type_all");
        ConversationView conversationView = (ConversationView) this.owner.presenter;
        if (conversationView != null) {
            conversationView.changeListType("list_type_all");
        }
        ((TextView) this.owner._$_findCachedViewById(ViewIds.tv_message_empty)).setText(this.owner.getString(R.string.ad7));
        return Unit.INSTANCE;
    }
}
