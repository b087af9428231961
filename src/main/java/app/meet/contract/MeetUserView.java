package app.meet.contract;

import com.melvalia.xmeet.bean.MeetUserShowInfo;

import app.ui.base.BaseView;

import java.util.List;

/**
 * showUserList receives the list together with the int index it belongs to.
 */
public interface MeetUserView extends BaseView {
    void showUserList(List<MeetUserShowInfo> list, int index);

    void showLikeSuccess(MeetUserShowInfo user);

    void showSuperLikeSuccess(MeetUserShowInfo user);
}
