/*
 * Success handler that passes the returned moment to the view's showMoment and then runs the given
 * continuation. OfficialLikeCallback uses it so that FreshLoadSuccess shows the fresh feed after
 * that single moment.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomeent;

import kotlin.jvm.internal.Lambda;
import moment.api.MomentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MomentClickCallback extends Lambda implements Function1 {
    public final MomentPresenter presenter;
    public final Function0<Unit> onDone;

    public MomentClickCallback(MomentPresenter presenter,final Function0<Unit> fresh) {
        super(1);
        this.presenter = presenter;
        this.onDone = fresh;
    }

    @Override
    public Object invoke(Object object) {
        MeetMomeent momeent = (MeetMomeent) object;
        MomentView momentView = (MomentView) presenter.view;
        if (momentView != null) {
            momentView.showMoment(momeent);
        }
        // The continuation runs even when no view is attached. With FreshLoadSuccess as the
        // continuation, read ids are still recorded and the fresh in-flight flag is still cleared.
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
