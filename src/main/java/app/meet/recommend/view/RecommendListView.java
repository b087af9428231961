package app.meet.recommend.view;

import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetUserShowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Extends BaseModel. loadRecommendUsers returns the same type as
 * RecommendDataSource.loadRecommendUsers.
 */
public interface RecommendListView extends BaseModel {
    void showBoxList(List<MeetUserShowInfo> data);

    void appendRecommendList(List<MeetUserShowInfo> data);

    void showRecommendList(List<MeetUserShowInfo> data);

    Observable<FunmeBaseResponse<List<MeetUserShowInfo>>> loadRecommendUsers(MeetRecommendRequest param, int recommendType);
    /**
     * Returns a List directly, keyed by the same recommendType as the fetch.
     */
    List<MeetUserShowInfo> getRecommendUsers(int recommendType);
}
