package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import i.u.O.j_2;
import i.u.oo.Intrinsics;

/**
 * Passes a moment row click to onMomentItemClickListener, using the position captured at bind
 * time.
 */
public final class MomentClickListener implements View.OnClickListener {
    public final MomentAdapter2 adapter;
    public final CommonViewHolder holder;
    public final MeetMomeent moment;
    public final int position;

    public MomentClickListener(MomentAdapter2 momentAdapter2, CommonViewHolder commonViewHolder, MeetMomeent meetMomeent, int i) {
        this.adapter = momentAdapter2;
        this.holder = commonViewHolder;
        this.moment = meetMomeent;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MomentAdapter2 momentAdapter2 = adapter;
        CommonViewHolder commonViewHolder = holder;
        MeetMomeent meetMomeent = moment;
        int i = position;
        Intrinsics.ooO(momentAdapter2, "this$0");
        Intrinsics.ooO(commonViewHolder, "$holder");
        Intrinsics.ooO(meetMomeent, "$bean");
        // ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - momentAdapter2.lastClickTime) >= 1000L) {
            momentAdapter2.lastClickTime = System.currentTimeMillis();
            j_2 onMomentItemClickListener = momentAdapter2.onMomentItemClickListener;
            if (onMomentItemClickListener != null) {
                onMomentItemClickListener.oO(commonViewHolder, meetMomeent, i);
            }
        }
    }
}
