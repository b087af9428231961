/*
 * Callbacks shared by moment screens for actions, clicks, updates, page opening and following. T
 * is the bound view type, which the sub-interfaces here set to MomentView, CommentView or
 * MomentListView.
 */
package moment.api;

import android.content.Context;
import android.os.Bundle;

import app.ui.base.BasePresenter;

import com.melvalia.xmeet.bean.MeetMomeent;

public interface BaseMomentView<T extends MomentItemView> extends BasePresenter<T> {
    void onMomentAction(String action, int position, MeetMomeent moment);

    void onMomentClick(MeetMomeent moment);

    void onMomentUpdate(int position, MeetMomeent moment);

    void openMomentPage(Context context, int momentId, int userId, Bundle bundle);

    void onUserFollow(long userId, int type);
}
