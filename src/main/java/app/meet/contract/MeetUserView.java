/*
 * View callbacks: show a list of users with an int index, and confirm a like or super-like for a
 * user.
 */
package app.meet.contract;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BaseView;

import java.util.List;

public interface MeetUserView extends BaseView {
    void showUserList(List<MeetUserShoowInfo> list, int index);

    void showLikeSuccess(MeetUserShoowInfo user);

    void showSuperLikeSuccess(MeetUserShoowInfo user);
}
