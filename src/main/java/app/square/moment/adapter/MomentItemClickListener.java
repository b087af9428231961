/*
 * On click, calls the BanChecker check and, only when it returns false, invokes the adapter's
 * onMomentLikeClick callback with the holder, moment and position captured at construction. Unlike
 * the listeners that use lastClickTime, no debounce is applied here, so every click that passes
 * the check reaches the callback.
 */
package app.square.moment.adapter;

import android.view.View;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.image.BanChecker;
import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;

public final class MomentItemClickListener implements View.OnClickListener {
    public final MeetMomeent $bean;
    public final CommonViewHolder $holder;
    public final int $position;
    public final MomentAdapter this$0;

    public MomentItemClickListener(MomentAdapter momentAdapter, CommonViewHolder commonViewHolder, MeetMomeent momeent, int i) {
        this.this$0 = momentAdapter;
        this.$holder = commonViewHolder;
        this.$bean = momeent;
        this.$position = i;
    }

    @Override
    public final void onClick(View v) {
        if (!BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
            Function3 onMomentLikeClick = this.this$0.onMomentLikeClick;
            if (onMomentLikeClick != null) {
                onMomentLikeClick.invoke(this.$holder, this.$bean, this.$position);
            }
        }
    }
}
