package app.client.main.redeem.contract;

import android.content.Context;

import app.ui.base.BasePresenter;
import app.ui.redeem.RedeemModel;

public interface ExchangePresenterView extends BasePresenter<Object> {
    void showToast(Context context, int messageId);

    /**
     * Typed on Object, so no particular view type is required.
     */
    void onExchangeResult(String goodId, String account, RedeemModel.RedeemListener redeemListener);
}
