/*
 * View callback that receives one subscription status record after a successful check.
 */
package app.privilege;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;

import app.ui.base.BaseView;

public interface SubscriptionStatusView extends BaseView {
    void onSubscriptionStatusLoaded(FunSubscriptionSttatusResponse funSubscriptionSttatusResponse);
}
