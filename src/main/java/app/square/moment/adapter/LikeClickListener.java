/*
 * Applies a like the moment its like button is tapped. It raises the moment's like count, marks it
 * liked, refreshes the whole adapter, plays a short pulse on the like text and then reports the
 * tap to onMomentLikeClickListener. Unlike the other click listeners in this package, it has no
 * one-second guard and changes the model itself before the callback runs.
 */
package app.square.moment.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class LikeClickListener implements View.OnClickListener {
    public final MeetMomeent moment;
    public final MomentAdapter2 adapter;
    public final CommonViewHolder holder;
    public final int position;
    public final TextView textView;

    public LikeClickListener(MeetMomeent meetMomeent, MomentAdapter2 momentAdapter2, CommonViewHolder commonViewHolder, int i, TextView textView2) {
        this.moment = meetMomeent;
        this.adapter = momentAdapter2;
        this.holder = commonViewHolder;
        this.position = i;
        this.textView = textView2;
    }

    @Override
    public final void onClick(View view) {
        MeetMomeent meetMomeent = moment;
        MomentAdapter2 momentAdapter2 = adapter;
        CommonViewHolder commonViewHolder = holder;
        int i = position;
        TextView textView2 = textView;
        Intrinsics.checkNotNullParameter(meetMomeent, "$bean");
        Intrinsics.checkNotNullParameter(momentAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(commonViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(textView2, "$this_apply");
        // The model changes before any callback, so a count of 7 becomes 8 at once, and the
        // callback receives the already-updated moment.
        meetMomeent.setLikeCount(meetMomeent.getLikeCount() + 1);
        meetMomeent.setLiked(true);
        momentAdapter2.notifyDataSetChanged();
        // Scale runs from 1.0 up to 1.2 and back to 1.0 over the animator's default duration.
        // TextScaleListener applies each value to the text view, and AnimatorCleanupListener
        // detaches both listeners when the animation ends.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
        ofFloat.addUpdateListener(new TextScaleListener(textView2));
        Intrinsics.checkNotNullExpressionValue(ofFloat, "animator");
        ofFloat.addListener(new AnimatorCleanupListener(ofFloat));
        ofFloat.start();
        Function3 onMomentLikeClickListener = momentAdapter2.onMomentLikeClickListener;
        if (onMomentLikeClickListener != null) {
            onMomentLikeClickListener.invoke(commonViewHolder, meetMomeent, i);
        }
    }
}
