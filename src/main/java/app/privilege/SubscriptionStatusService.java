package app.privilege;

import app.ui.base.BaseModel;

import com.melvalia.xmeet.bean.FunSubscriptionStatusResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import io.reactivex.Observable;

public interface SubscriptionStatusService extends BaseModel {
    /**
     * SubscriptionPresenter passes the same user id here as inside the request body.
     */
    Observable<FunmeBaseResponse<FunSubscriptionStatusResponse[]>> fetchSubscriptionStatus(LikeSubscriptionStatusRequest body, int userId);

    String getVipUserId();
}
