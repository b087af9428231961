package app.redeem.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Error callback. It hides the loading and passes the error code straight to showCount, so server
 * codes and the -1 from other paths share one view method.
 */
public final class WithdrawErrorHandler extends Lambda implements Function2 {
    public final WithdrawPresenter presenter;

    public WithdrawErrorHandler(WithdrawPresenter withdrawPresenter) {
        super(2);
        this.presenter = withdrawPresenter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter((String) obj2, "msg");
        LikeDeductView view = (LikeDeductView) this.presenter.view;

        if (view != null) {
            view.hideLoading();
        }
        if (view != null) {
            view.showCount(intValue);
        }
        return Unit.INSTANCE;
    }
}
