/*
 * Drives a notifications list: each request to the model gets a task id from the incrementing
 * refreshCount, and handleNotifyResult applies a result only when its id is above currentTaskId,
 * so late answers from older requests are dropped. A refresh starts at cursor 0 and replaces
 * notifyList, and showEmptyState loads the next page from latestMomentId and appends it.
 * hideLoading issues a delete task and then a refresh task, and keeps the delete id in lastTaskId.
 * sendComment fetches a moment by id and hands it to a callback that opens the detail screen, and
 * loadLikeUsers forwards like-user previews to a caller's callback.
 */
package app.moment.notify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.MeetCommment;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetNotiify;

import app.common.view.CommonHelpers;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;
import app.util.PrefDelegate;
import app.chat.callback.RequestHelper;
import app.moment.api2.MomentApi;
import app.moment.api2.MomentView;
import app.moment.api2.NotificationView;
import app.moment.notification.MomentNotificationRepository;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MomentNotifyPresenterImpl extends BasePresenterImpl<NotificationView, BaseModel> implements MomentView {
    /**
     * Single property reference used as the key when reading userIdStore; it is filled in the
     * static block.
     */
    public static final KProperty<Object>[] userIdProperties;
    /**
     * Preference-backed user id with default 0, read by sendComment for both fetch calls.
     */
    public final PrefDelegate userIdStore = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
    /**
     * Next-page cursor, replaced by each accepted result.
     */
    public long latestMomentId;
    /**
     * Source of task ids: each request method increments it before calling the model, so ids only
     * grow.
     */
    public int refreshCount;
    public ArrayList<MeetNotiify> notifyList;
    /**
     * Id of the newest accepted result, or refreshCount after certain refresh results, as shown in
     * handleNotifyResult.
     */
    public int currentTaskId;
    /**
     * Id of the delete task most recently issued by hideLoading.
     */
    public int lastTaskId;
    /**
     * True when the last accepted page had a zero cursor, which makes showEmptyState skip loading.
     */
    public boolean firstPage;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl userIdReference = new PropertyReference1Impl(MomentNotifyPresenterImpl.class, "userId", "getUserId()I", 0);
        Reflection.property1(userIdReference);
        properties[0] = userIdReference;
        userIdProperties = properties;
    }

    public MomentNotifyPresenterImpl() {
        this.notifyList = new ArrayList<>();
    }

    @Override
    public BaseModel createModel() {
        // The model is this repository, and the request methods cast it to MomentApi.
        return new MomentNotificationRepository(this);
    }

    /**
     * success marks success and taskId is the task id. With refresh the list is replaced rather than
     * appended to, and cursor becomes the next-page cursor.
     */
    public void handleNotifyResult(boolean success, boolean refresh, int taskId, long cursor, List<MeetNotiify> list) {
        Intrinsics.checkNotNullParameter(list, "notify");
        // Results of requests that are not newer than the current task are ignored
        if (taskId <= this.currentTaskId) {
            // Example: with currentTaskId 5, results for tasks 4 and 5 are logged with both ids
            // under tag moment_send and dropped, while task 6 is applied.
            StringBuilder message = CommonHelpers.concatIntToBuilder("过期通知请求任务:", taskId, " 当前任务:");
            CommonHelpers.logAppendInt(message, this.currentTaskId, "moment_send");
            return;
        }
        if (success) {
            CommonHelpers.logInfoPair("处理通知请求任务 ", taskId, "moment_send");
            // A refresh whose id is not lastTaskId moves currentTaskId up to refreshCount, the
            // newest id issued, so results of every request already sent then count as stale.
            // Example: refreshCount is 9 and a refresh result for task 7 arrives; currentTaskId
            // becomes 9 and a pending page result for task 8 is ignored.
            if (!refresh || this.lastTaskId == taskId) {
                this.currentTaskId = taskId;
            } else {
                this.currentTaskId = this.refreshCount;
            }
            // The cursor is stored even for an empty list, so an empty page with a nonzero cursor
            // still allows one more load.
            this.latestMomentId = cursor;
            // A refresh clears first so only the new first page is shown, while a page result is
            // appended after the existing items.
            if (refresh) {
                this.notifyList.clear();
                this.notifyList.addAll(list);
            } else {
                this.notifyList.addAll(list);
            }
            NotificationView notificationView = this.view;
            if (notificationView != null) {
                // The view receives the whole accumulated list after every page, not just the new
                // items.
                notificationView.showNotifications(this.notifyList);
            }
            // On refresh, hideEmptyState is called before showNotificationEmpty; a page result
            // calls only the latter.
            if (refresh) {
                notificationView = this.view;
                if (notificationView != null) {
                    notificationView.hideEmptyState();
                }
                notificationView = this.view;
                if (notificationView != null) {
                    notificationView.showNotificationEmpty();
                }
            } else {
                notificationView = this.view;
                if (notificationView != null) {
                    notificationView.showNotificationEmpty();
                }
            }
            // A zero cursor means there is nothing more to load
            boolean noNextPage = this.latestMomentId == 0;
            this.firstPage = noNextPage;
            notificationView = this.view;
            if (notificationView != null) {
                notificationView.setRefreshing(noNextPage);
                return;
            }
            return;
        }
        // On failure the task id, cursor and list stay as they were, so the same page can be
        // requested again.
        if (refresh) {
            NotificationView notificationView = this.view;
            if (notificationView != null) {
                notificationView.hideEmptyState();
            }
        } else {
            NotificationView notificationView = this.view;
            if (notificationView != null) {
                notificationView.showNotificationEmpty();
            }
        }
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.showNetworkError();
        }
    }

    @Override
    public void showLoading() {
        MomentApi momentApi = (MomentApi) this.model;
        if (momentApi != null) {
            // Starts a refresh with a new task id, cursor 0 and refresh true, so its result
            // replaces the list. If the model is null, refreshCount is left unchanged.
            int taskId = this.refreshCount + 1;
            this.refreshCount = taskId;
            momentApi.likeMoment(0, true, taskId);
        }
    }

    @Override
    public void loadLikeUsers(int momentId, Function1<? super LikeUserPrevviewInfo, Unit> callback) {
        Observable fetchLikeUsers;
        Intrinsics.checkNotNullParameter(callback, "callBack");
        MomentApi momentApi = (MomentApi) this.model;
        // Success forwards non-null previews and failure forwards null to the same callback. If
        // the model or the observable is null, the callback is never called.
        if (momentApi != null && (fetchLikeUsers = momentApi.fetchLikeUsers(momentId)) != null) {
            RequestHelper.subscribe(fetchLikeUsers, this.model, this.view, false, new CallbackForwarder(callback), new NullCallbackForwarder(callback));
        }
    }

    @Override
    public void sendComment(Context context, MeetMomeent moment, long momentId, int mode, boolean clickComment, MeetCommment comment) {
        Observable fetchMomentDetail;
        Observable fetchMomentList;
        Intrinsics.checkNotNullParameter(context, "c");
        // Mode 1 fetches one moment's detail and opens it through MomentOpenCallback, while any
        // other mode fetches a moment list and opens its first entry through MomentDetailCallback.
        if (mode == 1) {
            MomentApi momentApi = (MomentApi) this.model;
            // The user id comes through the delegate keyed by userIdProperties[0] and is read as
            // an int, 0 when nothing is stored.
            if (momentApi != null && (fetchMomentDetail = momentApi.fetchMomentDetail(new MeetMomentDetaailRequest(momentId), ((Number) this.userIdStore.getValue(userIdProperties[0])).intValue())) != null) {
                RequestHelper.subscribe(fetchMomentDetail, this.model, this.view, true, new MomentOpenCallback(context, momentId, clickComment, comment), new NotifyErrorCallback(context));
            }
        } else {
            MomentApi momentApi = (MomentApi) this.model;
            if (momentApi != null && (fetchMomentList = momentApi.fetchMomentList(new MeetMomentDetaailRequest(momentId), ((Number) this.userIdStore.getValue(userIdProperties[0])).intValue())) != null) {
                RequestHelper.subscribe(fetchMomentList, this.model, this.view, true, new MomentDetailCallback(context, momentId, clickComment, comment), new ErrorToastCallback(context));
            }
        }
    }

    @Override
    public void hideLoading() {
        // Takes two consecutive ids: with refreshCount 4, the delete task gets 5, which is also
        // stored in lastTaskId, and the refresh task gets 6. The delete id is taken even when the
        // model is null.
        int deleteTaskId = this.refreshCount + 1;
        this.refreshCount = deleteTaskId;
        this.lastTaskId = deleteTaskId;
        MomentApi momentApi = (MomentApi) this.model;
        if (momentApi != null) {
            momentApi.deleteMoment(deleteTaskId);
        }
        MomentApi momentApi2 = (MomentApi) this.model;
        if (momentApi2 != null) {
            int refreshTaskId = this.refreshCount + 1;
            this.refreshCount = refreshTaskId;
            momentApi2.likeMoment(0, true, refreshTaskId);
        }
    }

    @Override
    public void showEmptyState() {
        // With no next page, no request is sent; instead ReloadRunnable updates the view one
        // second later on the main thread.
        if (this.firstPage) {
            new Handler(Looper.getMainLooper()).postDelayed(new ReloadRunnable(this), 1000L);
            return;
        }
        MomentApi momentApi = (MomentApi) this.model;
        if (momentApi != null) {
            // Otherwise the next page is requested from latestMomentId with refresh false, so a
            // successful result is appended.
            int taskId = this.refreshCount + 1;
            this.refreshCount = taskId;
            momentApi.likeMoment(this.latestMomentId, false, taskId);
        }
    }
}
