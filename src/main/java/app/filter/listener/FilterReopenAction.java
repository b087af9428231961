package app.filter.listener;

import com.melvalia.xmeet.recom.ui.LikeRecommendFillterActivity;

import app.subscription.SubsManager2;

import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//打开订阅页
public final class FilterReopenAction extends f_2 implements Function0 {
    public final LikeRecommendFillterActivity activity;

    @Override
    public Object invoke() {
        // Identical to FilterLaunchAction: opens the subscription page from activity with 17 as
        // the second argument.
        SubsManager2.INSTANCE.openSubsActivity(this.activity, 17);
        return Unit.o;
    }

    public FilterReopenAction(LikeRecommendFillterActivity activity) {
        super(0);
        this.activity = activity;
    }
}
