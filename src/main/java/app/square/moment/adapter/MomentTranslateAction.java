/*
 * A no-argument callback that turns on a moment's translated view, then calls the adapter's
 * onMomentCommentClickListener with the holder, moment and position captured at construction. It
 * returns Unit as Function0 requires.
 */
package app.square.moment.adapter;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentTranslateAction extends Lambda implements Function0 {
    public final MeetMomeent moment;
    public final MomentAdapter2 adapter;
    public final CommonViewHolder holder;
    public final int position;

    public MomentTranslateAction(MeetMomeent meetMomeent, MomentAdapter2 momentAdapter2, CommonViewHolder commonViewHolder, int i) {
        super(0);
        this.moment = meetMomeent;
        this.adapter = momentAdapter2;
        this.holder = commonViewHolder;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        // Set before the listener runs, so the listener already sees the moment in its translated
        // state.
        moment.set_show_translate(true);
        Function3 onMomentCommentClickListener = adapter.onMomentCommentClickListener;
        if (onMomentCommentClickListener != null) {
            onMomentCommentClickListener.invoke(holder, moment, position);
        }
        return Unit.INSTANCE;
    }
}
