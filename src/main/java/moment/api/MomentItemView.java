package moment.api;

import com.melvalia.xmeet.bean.MeetMoment;

import app.ui.base.BaseView;

/**
 * Callbacks shared by MomentView, CommentView and MomentListView.
 */
public interface MomentItemView extends BaseView {
    void onMomentChanged(MeetMoment moment);

    void onMomentRefresh(MeetMoment moment);

    void onUserBlocked(long userId);
}
