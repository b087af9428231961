/*
 * Applies a like to the moment locally, pulses the given TextView with a scale animation and then
 * invokes the adapter's onMomentCommentClick callback with the holder, moment and captured
 * position.
 */
package app.square.moment.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;

public final class MomentLikeClickListener implements View.OnClickListener {
    public final MeetMomeent $bean;
    public final CommonViewHolder $holder;
    public final int $it;
    public final TextView $this_apply;
    public final MomentAdapter this$0;

    public MomentLikeClickListener(MeetMomeent momeent, MomentAdapter momentAdapter, CommonViewHolder commonViewHolder, int i, TextView textView) {
        this.$bean = momeent;
        this.this$0 = momentAdapter;
        this.$holder = commonViewHolder;
        this.$it = i;
        this.$this_apply = textView;
    }

    @Override
    public final void onClick(View it) {
        // The count and liked flag change before any callback runs, and there is no debounce, so
        // each tap adds one, e.g. 5 becomes 6 and then 7.
        this.$bean.setLikeCount(this.$bean.getLikeCount() + 1);
        this.$bean.setLiked(true);
        // Rebinds every row so the new count and liked state show.
        this.this$0.notifyDataSetChanged();
        // Values run from 1.0 up to 1.2 and back to 1.0 over the animator's default duration.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 1.2f, 1.0f});
        animator.addUpdateListener(new ScaleUpdateListener(this.$this_apply));
        animator.addListener(new AnimatorEndCleanupListener(animator));
        animator.start();
        Function3 onMomentCommentClick = this.this$0.onMomentCommentClick;
        if (onMomentCommentClick != null) {
            onMomentCommentClick.invoke(this.$holder, this.$bean, this.$it);
        }
    }
}
