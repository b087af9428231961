/*
 * Forwards a click to the adapter's onMomentAvatarClick callback with the holder, moment and
 * position captured at construction, allowing one accepted click per second. The debounce clock is
 * lastClickTime on the adapter, so it is shared with the other debounced listeners of the same
 * adapter.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;

public final class DebouncedItemClickListener implements View.OnClickListener {
    public final MeetMomeent $bean;
    public final CommonViewHolder $holder;
    public final int $position;
    public final MomentAdapter this$0;

    public DebouncedItemClickListener(MomentAdapter momentAdapter, CommonViewHolder commonViewHolder, MeetMomeent momeent, int i) {
        this.this$0 = momentAdapter;
        this.$holder = commonViewHolder;
        this.$bean = momeent;
        this.$position = i;
    }

    @Override
    public final void onClick(View v) {
        MomentAdapter momentAdapter = this.this$0;
        // Math.abs also drops a click whose clock reads less than a second earlier than
        // lastClickTime.
        if (Math.abs(System.currentTimeMillis() - momentAdapter.lastClickTime) >= ((long) 1000)) {
            momentAdapter.lastClickTime = System.currentTimeMillis();
            Function3 onMomentAvatarClick = this.this$0.onMomentAvatarClick;
            if (onMomentAvatarClick != null) {
                onMomentAvatarClick.invoke(this.$holder, this.$bean, this.$position);
            }
        }
    }
}
