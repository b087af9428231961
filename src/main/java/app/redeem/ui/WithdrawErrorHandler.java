/*
 * Handles a withdraw request error for WithdrawPresenter. It throws if the message is null, then
 * hides the view's loading state and passes the numeric code to showCount; with no view attached
 * it does nothing more.
 */
package app.redeem.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WithdrawErrorHandler extends Lambda implements Function2 {
    public final WithdrawPresenter presenter;

    public WithdrawErrorHandler(WithdrawPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object code, Object msg) {
        int intValue = ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) msg, "msg");
        LikeDeductView view = this.presenter.view;

        if (view != null) {
            view.hideLoading();
        }
        if (view != null) {
            view.showCount(intValue);
        }
        return Unit.INSTANCE;
    }
}
