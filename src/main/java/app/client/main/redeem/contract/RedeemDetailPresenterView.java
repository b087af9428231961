/*
 * Presenter contract bound to ContentView, adding a single showDetailLoading call.
 */
package app.client.main.redeem.contract;

import app.ui.base.BasePresenter;

public interface RedeemDetailPresenterView extends BasePresenter<ContentView> {
    void showDetailLoading();
}
