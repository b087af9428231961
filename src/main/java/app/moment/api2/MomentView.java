/*
 * Presenter contract bound to a NotificationView: loading and empty-state toggles, sending a
 * comment on a moment, and loading a moment's like users delivered through a Kotlin callback.
 */
package app.moment.api2;

import android.content.Context;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;

import app.ui.base.BasePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface MomentView extends BasePresenter<NotificationView> {
    void showLoading();
    void hideLoading();
    void showEmptyState();
    void sendComment(Context context, MeetMomeent moment, long id, int index, boolean flag, MeetCommment comment);
    void loadLikeUsers(int momentId, Function1<? super LikeUserPrevviewInfo, Unit> callback);
}
