/*
 * Click handler for a comment row that forwards the comment, its view holder and position to the
 * adapter's item-click listener, throttled by a timestamp stored on the adapter.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetCommment;

import app.moment.model.CommonAdapter;
import app.moment.model.CommonViewHolder;

public final class CommentItemClickListener implements View.OnClickListener {
    public final MeetCommment bean;
    public final CommonViewHolder holder;
    public final int position;
    public final MomentAdapter2 adapter;

    @Override
    public final void onClick(View view) {
        MomentAdapter2 adapter = this.adapter;
        CommonViewHolder commonViewHolder = this.holder;
        MeetCommment meetCommment = this.bean;
        int i = this.position;
        // Ignore clicks that come within one second of the previous one.
        if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 1000L) {
            // The timestamp lives on the adapter, so an accepted click here blocks every other
            // throttled listener of the same adapter for a second. Because the difference is taken
            // as an absolute value, a clock moved back by a second or more also lets the click
            // through.
            adapter.lastClickTime = System.currentTimeMillis();
            CommonAdapter.OnItemClickListener<MeetCommment> itemClickListener = adapter.itemClickListener;
            // With no listener registered, the click is still accepted and timestamped but has no
            // further effect.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(adapter, commonViewHolder, meetCommment, i);
            }
        }
    }

    public CommentItemClickListener(MomentAdapter2 adapter, CommonViewHolder commonViewHolder, MeetCommment meetCommment, int i) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.bean = meetCommment;
        this.position = i;
    }
}
