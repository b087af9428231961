package app.redeem.ui;

import app.ui.base.BasePresenter;

/**
 * Redeem presenter contract.
 */
public interface LikeDeductPresenter extends BasePresenter<LikeDeductView> {

    /**
     * Retry and submit take the same eight positional strings, so keep their order identical in
     * both calls.
     */
    void retryDeduct(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8);

    void setProgressVisible(boolean visible);

    void submitDeduct(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8);
}
