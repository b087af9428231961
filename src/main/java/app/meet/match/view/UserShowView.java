package app.meet.match.view;

import com.melvalia.xmeet.bean.FunAdsResponse;
import com.melvalia.xmeet.bean.MeetUserShowInfo;

import app.ui.base.BaseView;

import java.util.List;

/**
 * View that receives the loaded user shows and the ads to display.
 */
public interface UserShowView extends BaseView {

    void onUserShowLoaded(List<MeetUserShowInfo> list, boolean refresh);

    void onAdsShown(int requestId, List<FunAdsResponse> list);
}
