/*
 * Failure handler for the type-3 feed. It clears isOtherLoading so the next type-3 call can send
 * again, and it passes the request's flag to showLoading4. The sent read ids stay unrecorded, so a
 * retry sends them again.
 */
package app.moment.post;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import moment.api.MomentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OtherLoadFailure extends Lambda implements Function2 {
    public final MomentPresenter presenter;
    public final boolean isFresh;

    public OtherLoadFailure(MomentPresenter presenter, boolean isFresh) {
        super(2);
        this.presenter = presenter;
        this.isFresh = isFresh;
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "msg");
        presenter.isOtherLoading = false;
        MomentView view = presenter.view;
        if (view != null) {
            view.showLoading4(isFresh);
        }
        return Unit.INSTANCE;
    }
}
