/*
 * Contract for a presenter that checks subscriptions and reads the VIP id.
 */
package app.privilege;

import app.ui.base.BasePresenter;

public interface SubscriptionPresenterContract extends BasePresenter<SubscriptionStatusView> {
    void checkSubscription();

    String getVipUserId();
}
