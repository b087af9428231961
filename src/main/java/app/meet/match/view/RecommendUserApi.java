/*
 * Model that fetches recommended users as an RxJava Observable of the wrapped server response,
 * built from a base request and an int argument.
 */
package app.meet.match.view;

import com.melvalia.xmeet.bean.FunRecommendUserResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

public interface RecommendUserApi extends BaseModel {

    Observable<FunmeBaseeResponse<FunRecommendUserResponse>> fetchRecommendUsers(FunmeBaseRequest funmeBaseRequest, int i);
}
