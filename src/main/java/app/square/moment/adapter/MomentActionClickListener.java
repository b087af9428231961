/*
 * Debounced click handler that passes the adapter, holder, moment and position captured at
 * construction to the adapter's itemClickListener. A click is accepted only if at least 1000 ms
 * have passed since the last accepted click on any listener that shares the adapter's
 * lastClickTime. When the listener is null, an accepted click only updates lastClickTime.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

public final class MomentActionClickListener implements View.OnClickListener {
    public final MeetMomeent $bean;
    public final CommonViewHolder $holder;
    public final int $position;
    public final MomentAdapter this$0;

    public MomentActionClickListener(MomentAdapter momentAdapter, CommonViewHolder commonViewHolder, MeetMomeent momeent, int i) {
        this.this$0 = momentAdapter;
        this.$holder = commonViewHolder;
        this.$bean = momeent;
        this.$position = i;
    }

    @Override
    public final void onClick(View it) {
        MomentAdapter momentAdapter = this.this$0;
        if (Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime) >= ((long) 1000)) {
            momentAdapter.lastClickTime = System.currentTimeMillis();
            CommonAdapter.OnItemClickListener<MeetMomeent> onMomentMoreClick = this.this$0.itemClickListener;
            if (onMomentMoreClick != null) {
                onMomentMoreClick.onItemClick(this.this$0, this.$holder, this.$bean, this.$position);
            }
        }
    }
}
