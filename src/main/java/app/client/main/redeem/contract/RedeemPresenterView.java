package app.client.main.redeem.contract;

import android.content.Context;

import app.ui.base.BasePresenter;

/**
 * Presenter typed on RedeemRecordView. reset loads the first page again, loadNextPage the next
 * one, and openRecordDetail shows one record.
 */
public interface RedeemPresenterView extends BasePresenter<RedeemRecordView> {
    void loadNextPage();

    void openRecordDetail(Context context, int recordId);

    void reset();
}
