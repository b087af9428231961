/*
 * Presenter contract: load the user list and handle a like or super-like on one user.
 */
package app.meet.contract;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.ui.base.BasePresenter;

public interface MeetUserPresenter extends BasePresenter<MeetUserView> {
    void loadUsers();

    void onLikeUser(MeetUserShoowInfo user);

    void onSuperLikeUser(MeetUserShoowInfo user);
}
