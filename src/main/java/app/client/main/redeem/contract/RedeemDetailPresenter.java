/*
 * Presenter contract bound to RedeemDetailView that loads one detail by integer id.
 */
package app.client.main.redeem.contract;

import app.ui.base.BasePresenter;

public interface RedeemDetailPresenter extends BasePresenter<RedeemDetailView> {
    void loadDetail(int id);
}
