/*
 * Model contract for SubscriptionPresenter: a status-request observable for a user, and the stored
 * VIP id, which callers treat as possibly null.
 */
package app.privilege;

import app.ui.base.BaseModel;

import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;

public interface SubscriptionStatusService extends BaseModel {
    Observable<FunmeBaseeResponse<FunSubscriptionSttatusResponse[]>> fetchSubscriptionStatus(LikeSubscriptionStatusRequest body, int userId);

    String getVipUserId();
}
