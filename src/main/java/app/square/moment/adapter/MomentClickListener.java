package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMoment;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a moment row click to onMomentItemClickListener, using the position captured at bind
 * time.
 */
public final class MomentClickListener implements View.OnClickListener {
    public final MomentAdapter2 adapter;
    public final CommonViewHolder holder;
    public final MeetMoment moment;
    public final int position;

    public MomentClickListener(MomentAdapter2 momentAdapter2, CommonViewHolder commonViewHolder, MeetMoment meetMoment, int i) {
        this.adapter = momentAdapter2;
        this.holder = commonViewHolder;
        this.moment = meetMoment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MomentAdapter2 momentAdapter2 = adapter;
        CommonViewHolder commonViewHolder = holder;
        MeetMoment meetMoment = moment;
        int i = position;
        Intrinsics.checkNotNullParameter(momentAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(commonViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(meetMoment, "$bean");
        // ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - momentAdapter2.lastClickTime) >= 1000L) {
            momentAdapter2.lastClickTime = System.currentTimeMillis();
            Function3 onMomentItemClickListener = momentAdapter2.onMomentItemClickListener;
            if (onMomentItemClickListener != null) {
                onMomentItemClickListener.invoke(commonViewHolder, meetMoment, i);
            }
        }
    }
}
