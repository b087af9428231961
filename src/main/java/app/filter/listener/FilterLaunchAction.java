/*
 * Kotlin no-argument function that opens the subscription screen from the held
 * LikeRecommendFillterActivity, passing 17 as the second argument, and then returns Unit.
 */
package app.filter.listener;

import com.melvalia.xmeet.recom.ui.LikeRecommendFillterActivity;

import app.subscription.SubsManager2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//打开订阅页
public final class FilterLaunchAction extends Lambda<Unit> implements Function0<Unit> {
    public final LikeRecommendFillterActivity activity;

    @Override
    public Unit invoke() {
        SubsManager2.INSTANCE.openSubsActivity(this.activity, 17);
        return Unit.INSTANCE;
    }

    public FilterLaunchAction(LikeRecommendFillterActivity likeactivity) {
        // super(0) declares an arity of zero, which matches Function0 and its invoke with no
        // parameters.
        super(0);
        this.activity = likeactivity;
    }
}
