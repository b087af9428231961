/*
 * Handles a withdraw response for WithdrawPresenter. It always hides loading; then it calls
 * showPoints with the goods record id when the result is exactly true, and showCount(-1) when the
 * result is false or null. A null response only hides loading.
 */
package app.redeem.ui;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WithdrawResponseHandler extends Lambda implements Function1 {
    public final WithdrawPresenter presenter;

    public WithdrawResponseHandler(WithdrawPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object result) {
        LikeDeductAssettsResponse response = (LikeDeductAssettsResponse) result;
        LikeDeductView view = this.presenter.view;

        if (view != null) {
            view.hideLoading();
        }
        if (response != null) {
            // areEqual against Boolean.TRUE treats a null result the same as false.
            if (Intrinsics.areEqual(response.getResult(), Boolean.TRUE)) {
                if (view != null) {
                    view.showPoints(response.getGoodsRecordId());
                }
            } else {
                if (view != null) {
                    view.showCount(-1);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
