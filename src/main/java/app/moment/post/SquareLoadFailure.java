/*
 * Failure handler for the type-2 feed. It clears isSquareLoading so the next type-2 call can send
 * again, and it passes the request's flag to showLoading4. The sent read ids stay unrecorded, so a
 * retry sends them again.
 */
package app.moment.post;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import moment.api.MomentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SquareLoadFailure extends Lambda implements Function2 {

    public final MomentPresenter presenter;
    public final boolean isFresh;

    public SquareLoadFailure(MomentPresenter presenter, boolean isFresh) {
        super(2);
        this.presenter = presenter;
        this.isFresh = isFresh;
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "msg");
        presenter.isSquareLoading = false;
        MomentView momentView = presenter.view;
        if (momentView != null) {
            momentView.showLoading4(isFresh);
        }
        return Unit.INSTANCE;
    }
}
