/*
 * Behaves like FilterLaunchAction: invoking it calls openSubsActivity with the held activity and
 * 17, then returns Unit.
 */
package app.filter.listener;

import com.melvalia.xmeet.recom.ui.LikeRecommendFillterActivity;

import app.subscription.SubsManager2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//打开订阅页
public final class FilterReopenAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeRecommendFillterActivity activity;

    @Override
    public Unit invoke() {
        SubsManager2.INSTANCE.openSubsActivity(this.activity, 17);
        return Unit.INSTANCE;
    }

    /**
     * The arity passed to Lambda is 0 because invoke takes no arguments.
     */
    public FilterReopenAction(LikeRecommendFillterActivity activity) {
        super(0);
        this.activity = activity;
    }
}
