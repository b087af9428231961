/*
 * View-side contract for notifications: a refresh indicator, showing a list of MeetNotiify items,
 * and showing or hiding the empty state.
 */
package app.moment.api2;

import com.melvalia.xmeet.bean.MeetNotiify;

import app.ui.base.BaseView;

import java.util.ArrayList;

public interface NotificationView extends BaseView {

    //设置是否显示加载中
    void setRefreshing(boolean refreshing);
    //显示通知列表
    void showNotifications(ArrayList<MeetNotiify> list);
    //显示通知列表为空
    void showNotificationEmpty();
    //隐藏通知列表为空
    void hideEmptyState();
}
