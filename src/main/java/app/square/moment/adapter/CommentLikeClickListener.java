/*
 * Handles a tap on a comment's like control after the adapter-wide one-second throttle. It calls
 * the adapter's comment callback, sends a c000_post_comlike tracking event, raises the comment's
 * like count locally, refreshes the list and runs a short 1.0 to 1.2 to 1.0 animation tied to the
 * given TextView.
 */
package app.square.moment.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.bean.MeetCommment;

import app.chat.callback.RequestHelper;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.moment.model.CommonViewHolder;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.functions.Function3;

public final class CommentLikeClickListener implements View.OnClickListener {
    public final MeetCommment bean;
    public final CommonViewHolder holder;
    public final int position;
    public final TextView textView;
    public final MomentAdapter2 adapter;

    @Override
    public final void onClick(View view) {
        MomentAdapter2 adapter = this.adapter;
        CommonViewHolder commonViewHolder = this.holder;
        MeetCommment meetCommment = this.bean;
        int i = this.position;
        TextView textView = this.textView;
        // Ignore clicks that come within one second of the previous one.
        if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 1000L) {
            // This timestamp is shared with the other throttled listeners of the same adapter.
            adapter.lastClickTime = System.currentTimeMillis();
            Function3 onCommentClickListener = adapter.onCommentClickListener;
            if (onCommentClickListener != null) {
                onCommentClickListener.invoke(commonViewHolder, meetCommment, i);
            }
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_post_comlike";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            RequestHelper.sendTrack(baseTrackData);
            // The model is changed in place before notifyDataSetChanged, so rebound rows show the
            // new count and liked flag. For example, a like count of 4 is shown as 5.
            meetCommment.setLikeCount(meetCommment.getLikeCount() + 1);
            meetCommment.setLiked(true);
            adapter.notifyDataSetChanged();
            // The animator runs over its default duration. The update listener receives the values
            // for textView, and the second listener is given the animator itself.
            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
            animator.addUpdateListener(new TextPulseListener(textView));
            animator.addListener(new ValueAnimatorCleanupListener(animator));
            animator.start();
        }
    }

    public CommentLikeClickListener(MomentAdapter2 adapter, CommonViewHolder commonViewHolder, MeetCommment meetCommment, int i, TextView textView) {
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.bean = meetCommment;
        this.position = i;
        this.textView = textView;
    }
}
