package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMoment;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;

/**
 * Forwards the click to onMomentDeleteClick with the bind-time holder, moment and position. Unlike
 * the debounced listeners, there is no one-second guard and no tracking.
 */
public final class MomentDeleteClickListener implements View.OnClickListener {
    public final MeetMoment bean;
    public final CommonViewHolder holder;
    public final int position;
    public final MomentAdapter adapter;

    @Override
    public final void onClick(View view) {
        MomentAdapter adapter = this.adapter;
        CommonViewHolder commonViewHolder = this.holder;
        MeetMoment meetMoment = this.bean;
        int i = this.position;
        Function3 onMomentDeleteClick = adapter.onMomentDeleteClick;
        if (onMomentDeleteClick != null) {
            onMomentDeleteClick.invoke(commonViewHolder, meetMoment, i);
        }
    }

    public MomentDeleteClickListener(MomentAdapter adapter, CommonViewHolder commonViewHolder, MeetMoment meetMoment, int i) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.bean = meetMoment;
        this.position = i;
    }
}
