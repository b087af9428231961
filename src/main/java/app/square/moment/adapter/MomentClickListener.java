/*
 * Forwards a tap on a moment item to the adapter's onMomentItemClickListener, with the holder,
 * moment and position captured at bind time. Its one-second guard reads and writes
 * MomentAdapter2.lastClickTime, which CommentClickListener and ImagePreviewCallback also use, so a
 * quick earlier tap on a comment or image suppresses this one.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MomentClickListener implements View.OnClickListener {
    public final MomentAdapter2 adapter;
    public final CommonViewHolder holder;
    public final MeetMomeent moment;
    /**
     * Final, so a tap reports the position as bound even if items have moved since.
     */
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
        Intrinsics.checkNotNullParameter(momentAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(commonViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(meetMomeent, "$bean");
        // ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - momentAdapter2.lastClickTime) >= 1000L) {
            // Stamped before the callback check, so a tap with no callback registered still opens
            // a new one-second window.
            momentAdapter2.lastClickTime = System.currentTimeMillis();
            Function3 onMomentItemClickListener = momentAdapter2.onMomentItemClickListener;
            if (onMomentItemClickListener != null) {
                onMomentItemClickListener.invoke(commonViewHolder, meetMomeent, i);
            }
        }
    }
}
