/*
 * Model contract for verification: requestAuth takes a request and a user id and returns an
 * Observable of the base response.
 */
package app.ui.listener;

import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

public interface RealAuthService extends BaseModel {
    io.reactivex.Observable<FunmeBaseeResponse<Object>> requestAuth(LikeAuthenticattionRequest request, int userId);
}
