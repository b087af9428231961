/*
 * Contract that mixes display calls, which receive user lists for the box or recommend views, with
 * data calls that load users or return those held for a recommend type.
 */
package app.meet.recommend.view;

import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * Extends BaseModel. loadRecommendUsers returns the same type as
 * RecommendDataSource.loadRecommendUsers.
 */
public interface RecommendListView extends BaseModel {
    void showBoxList(List<MeetUserShoowInfo> data);

    void appendRecommendList(List<MeetUserShoowInfo> data);

    void showRecommendList(List<MeetUserShoowInfo> data);

    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> loadRecommendUsers(MeetRecommendRequest param, int recommendType);
    /**
     * Returns the list for a recommend type directly rather than through an Observable, unlike
     * loadRecommendUsers above.
     */
    List<MeetUserShoowInfo> getRecommendUsers(int recommendType);
}
