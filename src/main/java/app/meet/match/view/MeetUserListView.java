/*
 * View contract that receives loaded ads, loaded user show entries and a count to display.
 */
package app.meet.match.view;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface MeetUserListView extends BaseView {

    void onAdsLoaded(List<FunAdsRessponse> list);

    void onShowCount(int i);

    void onUsersLoaded(List<MeetUserShoowInfo> list);
}
