package app.ui.listener;

import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

/**
 * Model that submits the uploaded photo's URL for authentication.
 */
public interface RealAuthService extends BaseModel {
    io.reactivex.Observable<FunmeBaseResponse<Object>> requestAuth(LikeAuthenticattionRequest request, int userId);
}
