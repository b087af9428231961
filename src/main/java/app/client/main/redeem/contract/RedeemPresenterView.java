package app.client.main.redeem.contract;

import android.content.Context;

import app.ui.base.BasePresenter;

/**
 * Presenter typed on RedeemRecordView. Its toasts take a Context and an int message id.
 */
public interface RedeemPresenterView extends BasePresenter<RedeemRecordView> {
    void hideLoading();

    void showToast(Context context, int messageId);

    void showLoading();
}
