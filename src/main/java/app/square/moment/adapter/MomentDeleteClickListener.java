/*
 * Forwards a delete tap on a moment row straight to MomentAdapter's onMomentDeleteClick. It passes
 * the holder, moment and position captured at construction, with no throttle or tracking.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;

public final class MomentDeleteClickListener implements View.OnClickListener {
    public final MeetMomeent bean;
    public final CommonViewHolder holder;
    /**
     * The position is fixed at construction and is not looked up again at click time.
     */
    public final int position;
    public final MomentAdapter adapter;

    @Override
    public final void onClick(View view) {
        MomentAdapter adapter = this.adapter;
        CommonViewHolder commonViewHolder = this.holder;
        MeetMomeent meetMomeent = this.bean;
        int i = this.position;
        Function3 onMomentDeleteClick = adapter.onMomentDeleteClick;
        // When onMomentDeleteClick is null, the tap does nothing.
        if (onMomentDeleteClick != null) {
            onMomentDeleteClick.invoke(commonViewHolder, meetMomeent, i);
        }
    }

    public MomentDeleteClickListener(MomentAdapter adapter, CommonViewHolder commonViewHolder, MeetMomeent meetMomeent, int i) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.bean = meetMomeent;
        this.position = i;
    }
}
