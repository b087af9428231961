/*
 * Handles a tap on a comment row by passing the holder, a user-type code, the comment author's
 * user id and the row position to the adapter's onUserClickListener. It shares
 * MomentAdapter2.lastClickTime with MomentClickListener and ImagePreviewCallback, so any tap
 * accepted by one of them blocks the others for one second.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetCommment;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class CommentClickListener implements View.OnClickListener {
    public final MomentAdapter2 adapter;
    public final CommonViewHolder holder;
    public final MeetCommment bean;
    /**
     * Position captured at bind time; being final, it is passed on as bound even if rows move
     * later.
     */
    public final int position;

    public CommentClickListener(MomentAdapter2 momentAdapter2, CommonViewHolder commonViewHolder, MeetCommment meetCommment, int i) {
        this.adapter = momentAdapter2;
        this.holder = commonViewHolder;
        this.bean = meetCommment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        MomentAdapter2 momentAdapter2 = adapter;
        CommonViewHolder commonViewHolder = holder;
        MeetCommment meetCommment = bean;
        int i = position;
        Intrinsics.checkNotNullParameter(momentAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(commonViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(meetCommment, "$bean");
        // ignore repeated clicks within one second
        if (Math.abs(System.currentTimeMillis() - momentAdapter2.lastClickTime) >= 1000L) {
            // The stamp is taken before the callback is checked, so a tap with no callback
            // registered still starts a new one-second window; Math.abs keeps the gap positive if
            // the clock moves backwards.
            momentAdapter2.lastClickTime = System.currentTimeMillis();
            Function4 function4 = momentAdapter2.onUserClickListener;
            if (function4 != null) {
                // User type 2 maps to 100000003 and every other type maps to -1. For example, type
                // 2, user id 42 and position 5 invoke the callback with (holder, 100000003, 42,
                // 5).
                function4.invoke(commonViewHolder, meetCommment.getUserType() == 2 ? 100000003 : -1, meetCommment.getUserId(), i);
            }
        }
    }
}
