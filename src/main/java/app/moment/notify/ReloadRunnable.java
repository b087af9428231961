/*
 * Posted by the presenter's showEmptyState, one second later on the main looper, when no next page
 * exists. Instead of loading, it calls showNotificationEmpty and then setRefreshing with the
 * presenter's firstPage flag as it stands when the runnable runs.
 */
package app.moment.notify;

import app.moment.api2.NotificationView;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRunnable implements Runnable {
    public final MomentNotifyPresenterImpl presenter;

    @Override
    public final void run() {
        MomentNotifyPresenterImpl presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // If the view is null when this runs, both calls are skipped.
        NotificationView notificationView = (NotificationView) presenter.view;
        if (notificationView != null) {
            notificationView.showNotificationEmpty();
        }
        notificationView = (NotificationView) presenter.view;
        if (notificationView != null) {
            notificationView.setRefreshing(presenter.firstPage);
        }
    }

    public ReloadRunnable(MomentNotifyPresenterImpl momentNotifyPresenterImpl) {
        this.presenter = momentNotifyPresenterImpl;
    }
}
