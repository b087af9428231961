/*
 * Base callbacks shared by CommentView, MomentListView and MomentView for moment changes,
 * refreshes and blocked users.
 */
package moment.api;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.ui.base.BaseView;

public interface MomentItemView extends BaseView {
    void onMomentChanged(MeetMomeent moment);

    void onMomentRefresh(MeetMomeent moment);

    void onUserBlocked(long userId);
}
