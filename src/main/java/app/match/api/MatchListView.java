/*
 * Declares the match screen's view side: show a user list, show an empty state, or update one
 * row's like state.
 */
package app.match.api;

import app.ui.base.BaseView;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import java.util.List;

public interface MatchListView extends BaseView {
    void showUsers(List<MeetUserShoowInfo> users);

    void showEmpty();

    void updateLikeState(int position, boolean isLiked, int userId);
}
