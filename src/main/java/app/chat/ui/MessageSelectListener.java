/*
 * Toggles one chat message in or out of the MessageAdapter's selection when its row is clicked.
 * The adapter's selectedMessages map, keyed by message ID, is shared state. A click reads
 * membership, flips the row's select icon, updates the map, then invokes the adapter's
 * onEmptyAction callback if one is set.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ImageView;

import com.funme.lite.R;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageSelectListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final IMMessage message;
    public final ChatContentViewHolder holder;

    @Override
    public final void onClick(View view) {
        MessageAdapter adapter = owner;
        IMMessage msg = message;
        ChatContentViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(msg, "$m");
        Intrinsics.checkNotNullParameter(holder, "$holder");

        // Read once before any change, so the icon and the map flip from the same value; e.g. an
        // unselected message gets its icon selected and is put into the map.
        boolean isSelected = adapter.selectedMessages.containsKey(msg.getMsgID());
        ImageView selectIcon = (ImageView) holder.getView(R.id.t3);
        if (selectIcon != null) {
            selectIcon.setSelected(!isSelected);
        }

        if (isSelected) {
            adapter.selectedMessages.remove(msg.getMsgID());
        } else {
            adapter.selectedMessages.put(msg.getMsgID(), msg);
        }

        // Runs after every toggle, in either direction.
        Function0<Unit> onEmptyAction = adapter.onEmptyAction;
        if (onEmptyAction != null) {
            onEmptyAction.invoke();
        }
    }

    public MessageSelectListener(MessageAdapter messageAdapter, IMMessage iMMessage, ChatContentViewHolder chatContentViewHolder) {
        this.owner = messageAdapter;
        this.message = iMMessage;
        this.holder = chatContentViewHolder;
    }
}
