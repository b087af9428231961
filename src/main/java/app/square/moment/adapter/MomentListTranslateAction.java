/*
 * Zero-argument lambda that flags the captured moment to show its translation, then forwards
 * holder, moment and position to the adapter's onMomentShareClick callback and returns Unit.
 */
package app.square.moment.adapter;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.moment.model.CommonViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MomentListTranslateAction extends Lambda implements Function0 {
    public final MomentAdapter adapter;
    public final MeetMomeent moment;
    public final CommonViewHolder holder;
    public final int position;

    @Override
    public Object invoke() {
        // The flag is set before the callback and stays set even when onMomentShareClick is null.
        this.moment.set_show_translate(true);
        Function3 onMomentShareClick = this.adapter.onMomentShareClick;
        if (onMomentShareClick != null) {
            onMomentShareClick.invoke(this.holder, this.moment, this.position);
        }
        return Unit.INSTANCE;
    }

    public MomentListTranslateAction(MeetMomeent meetMomeent, MomentAdapter adapter, CommonViewHolder commonViewHolder, int i) {
        super(0);
        this.moment = meetMomeent;
        this.adapter = adapter;
        this.holder = commonViewHolder;
        this.position = i;
    }
}
