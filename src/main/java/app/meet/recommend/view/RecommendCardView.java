/*
 * Presenter contract bound to RecommendAdsView. FilterApplyClickListener calls its setFilterState
 * with the fragment's refresh, type and page values.
 */
package app.meet.recommend.view;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BasePresenter;

import java.util.List;

public interface RecommendCardView extends BasePresenter<RecommendAdsView> {

    void setFilterState(boolean success, int recommendType, int tabIndex, boolean fromPage2);

    void showNearbyCards(List<MeetUserShoowInfo> data, int type);

    List<MeetUserShoowInfo> getUserPage(int tabIndex);

    void removeUser(MeetUserShoowInfo user);

    void setLoading(int tab, boolean page);
}
