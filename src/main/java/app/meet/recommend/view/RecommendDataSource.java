/*
 * Data source contract in which each call returns an RxJava Observable of a wrapped network
 * response.
 */
package app.meet.recommend.view;

import com.melvalia.xmeet.bean.FunBoxUserRequest;
import com.melvalia.xmeet.bean.FunBoxUserResponse;
import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 推荐页的接口
 */
public interface RecommendDataSource extends BaseModel {

    /**
     * The parameter is named recommendType here, but MeetRecommendRepository forwards it as page
     * for recommend users and as tab for box users.
     */
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> loadRecommendUsers(MeetRecommendRequest param, int recommendType);

    Observable<FunmeBaseeResponse<FunBoxUserResponse>> loadBoxUsers(FunBoxUserRequest param, int recommendType);
}
