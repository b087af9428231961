package app.meet.recommend.view;

import com.melvalia.xmeet.bean.LikeBoxUserInfo;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseView;

import java.util.List;

/**
 * Cached box users come as LikeBoxUserInfo, while fresh ones come as MeetUserShoowInfo.
 */
public interface BoxListView extends BaseView {
    void showBoxCache(List<LikeBoxUserInfo> data);

    void showBoxUsers(List<MeetUserShoowInfo> data, int matchType);

    void showEmpty();

    void hideLoading4();
}
