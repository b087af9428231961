/*
 * Presenter that redeems a task code. openTaskDetail sends the code through the model, which
 * createModel builds as a TaskCompleteRepository, and hands the request to handleApiCall with two
 * handlers. On success, the task with that code is looked up in MeTaskManager, its awards are
 * shown, and tasks, wallet and bag are refreshed. On failure, the view shows no reward plus an
 * error message, and only the tasks are refreshed.
 */
package app.checkin;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.bag.BagManager;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.MeTaskManager;
import app.friend.UserProfile;
import app.friend.Wallet;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 任务码的 Presenter。
 * 负责提交任务码并展示奖励。
 */
public final class TaskCodePresenter extends BasePresenterImpl<TaskRewardView, BaseModel> implements TaskPopupView {

    @Override
    public BaseModel createModel() {
        return new TaskCompleteRepository();
    }

    @Override
    public void openTaskDetail(final String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        FunCompleteTaskRequest commTaskRequest = new FunCompleteTaskRequest(code);
        // The model is cast to TaskCompleteApi; if it is null, or completeTask returns null,
        // nothing is sent and the view is never told.
        TaskCompleteApi taskCompleteApi = (TaskCompleteApi) this.model;
        io.reactivex.Observable<FunmeBaseeResponse<Object>> apiCallCompleteTask = taskCompleteApi != null ? taskCompleteApi.completeTask(commTaskRequest) : null;
        if (apiCallCompleteTask != null) {
            final class RewardHandler extends Lambda implements Function1 {
                @Override
                public Object invoke(Object response) {
                    FunTassk task;
                    // Linear search for the first task whose code equals the redeemed code; with
                    // no match, task ends as null.
                    Iterator iterator = MeTaskManager.Companion.getInstance().tasks.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            task = null;
                            break;
                        }
                        task = (FunTassk) iterator.next();
                        if (Intrinsics.areEqual(task.getCode(), code)) {
                            break;
                        }
                    }
                    FunTassk foundTask = task;
                    // If the code is not in the current task list, no reward is shown and nothing
                    // is refreshed or tracked.
                    if (foundTask != null) {
                        // A null view skips only the reward list; tracking and the refreshes still
                        // run.
                        TaskRewardView taskRewardView = (TaskRewardView) TaskCodePresenter.this.view;
                        if (taskRewardView != null) {
                            taskRewardView.showRewardList(foundTask.getAwards());
                        }
                        BaseTrackData trackData = CommonHelpers.createTrackData(code, "entrance");
                        trackData.operateCode = "t000_task_complete_reward";
                        trackData.user = CommonHelpers.currentUser(UserProfile.Companion, 1);
                        trackData.content = code;
                        ChatHelperKt.trackEvent(trackData);
                        // The refreshes run after the reward list is shown, so the displayed
                        // awards come from the task as it was before the refresh.
                        MeTaskManager.Companion.getInstance().refreshTasks();
                        Wallet.refreshWallet$default(Wallet.COMPANION.getInstance(), false, 1);
                        BagManager.refreshBag$default(BagManager.INSTANCE, null, null, 3);
                    }
                    return Unit.INSTANCE;
                }

                public RewardHandler() {
                    super(1);
                }
            }
            final class ErrorHandler extends Lambda implements Function2 {
                @Override
                public Object invoke(Object errorCode, Object message) {
                    ((Number) errorCode).intValue();
                    Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
                    TaskRewardView taskRewardView = (TaskRewardView) TaskCodePresenter.this.view;
                    if (taskRewardView != null) {
                        // Both view calls are skipped when the view is null, but the task list is
                        // still refreshed.
                        taskRewardView.showNoReward();
                    }
                    BaseView baseView = (TaskRewardView) TaskCodePresenter.this.view;
                    if (baseView != null) {
                        String string = BaseApplication.Companion.getContext().getString(R.string.aty);
                        Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.context.\u2026ng.task_get_reward_error)");
                        baseView.showErrorMsg(string);
                    }
                    MeTaskManager.Companion.getInstance().refreshTasks();
                    return Unit.INSTANCE;
                }

                public ErrorHandler() {
                    super(2);
                }
            }
            // The handlers are local classes that capture code and this presenter, so both read
            // the view at the moment the response arrives.
            ChatHelperKt.handleApiCall(apiCallCompleteTask, this.model, this.view, true, new RewardHandler(), new ErrorHandler());
        }
    }
}
