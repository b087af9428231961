/*
 * View contract that receives user show entries with a refresh flag, and ad lists tagged with a
 * request id.
 */
package app.meet.match.view;

import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface UserShowView extends BaseView {

    void onUserShowLoaded(List<MeetUserShoowInfo> list, boolean refresh);

    void onAdsShown(int requestId, List<FunAdsRessponse> list);
}
