/*
 * Presenter contract for the like-deduct screen: submit or retry a deduction with bank and account
 * fields plus a sign value, and toggle progress.
 */
package app.redeem.ui;

import app.ui.base.BasePresenter;

/**
 * Redeem presenter contract.
 */
public interface LikeDeductPresenter extends BasePresenter<LikeDeductView> {

    void retryDeduct(String goodsId, String rc, String bankName, String accountNumber, String accountFirstName, String accountLastName, String country, String sign);

    void setProgressVisible(boolean visible);

    /**
     * Argument order differs from retryDeduct: country comes first, currency is added and there is
     * no goodsId.
     */
    void submitDeduct(String country, String currency, String rc, String bankName, String accountNumber, String accountFirstName, String accountLastName, String sign);
}
