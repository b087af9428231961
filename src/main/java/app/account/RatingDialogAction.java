/*
 * Holds an activity for a no-argument callback; when invoked, it checks that the activity and the
 * shared RatingFlagSetter callback are non-null, then returns Unit.
 */
package app.account;

import app.ui.base.BaseActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RatingDialogAction extends kotlin.jvm.internal.Lambda implements Function0 {
    /**
     * The activity captured at construction and read on each invoke.
     */
    public final BaseActivity $activity;

    public RatingDialogAction(BaseActivity baseActivity) {
        super(0);
        this.$activity = baseActivity;
    }

    @Override
    public Object invoke() {
        RatingManager ratingManager = RatingManager.INSTANCE;
        BaseActivity activity = this.$activity;
        // Touching RatingManager.INSTANCE here keeps its static setup, which includes the
        // preference delegates, ahead of any later use.
        Objects.requireNonNull(ratingManager);
        RatingFlagSetter callback = RatingFlagSetter.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        return Unit.INSTANCE;
    }
}
