/*
 * Callbacks that drive the like-deduct screen: count and points, the redeem items as string pairs,
 * and the loading, error, empty, retry and dismiss states.
 */
package app.redeem.ui;

import java.util.List;

import app.ui.base.BaseView;
import kotlin.Pair;

/**
 * Redeem view contract.
 */
public interface LikeDeductView extends BaseView {

    void dismissDialog();

    void hideLoading2();

    void showCount(int i);

    void showEmptyState();

    void showError();

    void showPoints(int i);

    void showNetworkError2();

    void showRedeemItems(List<Pair<String, String>> list);

    void showRetry();

    void showBankNameError();
}
