/*
 * Handles a long press on a chat content row. It finds the row's tv_msg text view and passes it to
 * the adapter listener's onLongPress, together with the row's tip visibility and the
 * onOriginalClick action. It always returns true, even with no listener set.
 */
package d.Ooo.OO.r.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;

import kotlin.jvm.functions.Function0;

public final class OriginalLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ChatAdapter adapter;
    public final Function0 onOriginalClick;

    public OriginalLongClickListener(RecyclerView.ViewHolder holder, ChatAdapter adapter, Function0 onOriginalClick) {
        this.holder = holder;
        this.adapter = adapter;
        this.onOriginalClick = onOriginalClick;
    }

    @Override
    public final boolean onLongClick(View it) {
        RecyclerView.ViewHolder holder = this.holder;
        ChatAdapter adapter = this.adapter;
        Function0 onOriginalClick = this.onOriginalClick;
        // The holder must be a ChatContentListViewHolder, or this cast throws ClassCastException
        // on the first long press.
        ChatContentListViewHolder contentHolder = (ChatContentListViewHolder) holder;
        TextView msgView = (TextView) contentHolder.findView(R.id.tv_msg);
        ChatAdapter.Listener cb = adapter.listener;
        if (cb != null) {
            cb.onLongPress(contentHolder.isTipVisible(), msgView, onOriginalClick);
        }
        // Returning true consumes the long press, so Android does not also deliver a click when
        // the finger lifts.
        return true;
    }
}
