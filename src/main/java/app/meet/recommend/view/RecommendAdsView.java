/*
 * View contract for the recommend page: adding one user, showing an ad response, an empty state,
 * or a page of users with VIP and recharge flags.
 */
package app.meet.recommend.view;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface RecommendAdsView extends BaseView {

    void addUser(MeetUserShoowInfo user);

    void showAds(FunAdsRessponse ads);

    void showEmpty();

    void showAdsPage(List<MeetUserShoowInfo> users, int page, boolean showVip, boolean showRecharge);
}
