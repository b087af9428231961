/*
 * Failure handler for the type-1 user-moments request. It only passes the request's flag to
 * showLoading4, because that branch of onMomentsLoaded keeps no in-flight flag to clear. The code
 * and the message are checked but not shown.
 */
package app.moment.post;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import moment.api.MomentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserMomentsLoadFailure extends Lambda implements Function2 {

    public final MomentPresenter presenter;
    public final boolean isFresh;

    public UserMomentsLoadFailure(MomentPresenter presenter, boolean isFresh) {
        super(2);
        this.presenter = presenter;
        this.isFresh = isFresh;
    }

    @Override
    public  Object invoke( Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
        MomentView view = presenter.view;
        if (view != null) {
            view.showLoading4(isFresh);
        }
        return Unit.INSTANCE;
    }
}
