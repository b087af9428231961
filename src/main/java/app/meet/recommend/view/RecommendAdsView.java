package app.meet.recommend.view;

import com.melvalia.xmeet.bean.FunAdsResponse;
import com.melvalia.xmeet.bean.MeetUserShowInfo;

import app.ui.base.BaseView;

import java.util.List;

/**
 * showAds takes a single ad response, while showAdsPage takes a page of users plus two display
 * flags.
 */
public interface RecommendAdsView extends BaseView {

    void addUser(MeetUserShowInfo user);

    void showAds(FunAdsResponse ads);

    void showEmpty();

    void showAdsPage(List<MeetUserShowInfo> users, int page, boolean showVip, boolean showRecharge);
}
