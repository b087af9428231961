package app.client.main.redeem.contract;

import android.content.Context;

import app.ui.base.BasePresenter;
import app.ui.base.BaseView;
import app.ui.redeem.RedeemModel;

public interface ExchangePresenterView extends BasePresenter<BaseView> {
    void showToast(Context context, int messageId);

    /**
     * The presenter is typed on BaseView, so no particular view type is required.
     */
    void onExchangeResult(String goodId, String account, RedeemModel.RedeemListener redeemListener);
}
