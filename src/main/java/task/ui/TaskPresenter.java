/*
 * Presenter for the task screen that links TaskModel's network calls to the TaskViewCallbacks
 * view. Each request runs through ChatHelperKt.subscribe with a success callback and a failure
 * callback. These callbacks show or hide loading and show results or a generic reward-error
 * string. They also keep shared state in step by refreshing MeTaskManager and posting to the
 * UserProfile daily check-in LiveData. view and model come from BasePresenterImpl and are
 * null-checked before each use; a null model or Observable silently skips the request.
 */
package task.ui;

import android.app.Activity;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.chat.callback.ChatHelperKt;
import app.friend.MeTaskManager;
import app.friend.UserProfile;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;
import app.ui.base.BaseView;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The view type parameter is TaskViewCallbacks, so this.view serves both as BaseView and as the
 * task callbacks without casts.
 */
public final class TaskPresenter extends BasePresenterImpl<TaskViewCallbacks, BaseModel> implements TaskView {
    @Override // task.ui.TaskView
    public void getClaimDailyReward(final LikeDailyCheckkResponse likeDailyCheckkResponse) {
        TaskApi taskApi = (TaskApi) this.model;
        if (taskApi != null) {
            Observable observable = taskApi.checkIn();
            if (observable != null) {
                // On failure the error string is shown before loading is hidden; on success
                // CheckInSuccessHandler hides loading itself.
                ChatHelperKt.subscribe(observable, this.model, this.view, true, new CheckInSuccessHandler(likeDailyCheckkResponse, this), new Function2<Integer, String, Unit>() {
                    @Override // kotlin.jvm.functions.Function2
                    public Unit invoke(Integer code, String message) {
                        BaseView baseView = TaskPresenter.this.view;
                        if (baseView != null) {
                            baseView.showErrorMsg(BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error));
                        }
                        BaseView baseView2 = TaskPresenter.this.view;
                        if (baseView2 != null) {
                            baseView2.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    @Override // app.ui.base.BasePresenterImpl
    public BaseModel createModel() {
        return new TaskModel();
    }

    @Override // task.ui.TaskView
    public void loadDailyCheckIn() {
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        // The LiveData holds whatever the last fetch posted, including null after a failure, in
        // which case nothing is shown before the fetch.
        LikeDailyCheckkResponse value = UserProfile.Companion.getInstance().dailyCheckLiveData.getValue();
        if (value != null) {
            TaskViewCallbacks taskViewCallbacks = this.view;
            if (taskViewCallbacks != null) {
                taskViewCallbacks.showDailyCheckIn(value);
            }
        }
        MeTaskManager.Companion.getInstance().refreshTasks();
        TaskApi taskApi = (TaskApi) this.model;
        if (taskApi != null) {
            Observable observable = taskApi.getFetchDailyCheckIn();
            if (observable != null) {
                ChatHelperKt.subscribe(observable, this.model, this.view, false, new Function1<LikeDailyCheckkResponse, Unit>() {
                    @Override // kotlin.jvm.functions.Function1
                    public Unit invoke(LikeDailyCheckkResponse likeDailyCheckkResponse) {
                        LikeDailyCheckkResponse likeDailyCheckResponse2 = likeDailyCheckkResponse;
                        BaseView baseView = TaskPresenter.this.view;
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                        // A null body or an empty reward list counts as an error; for example, a
                        // response with zero reward days shows the error view rather than the
                        // check-in panel.
                        if (likeDailyCheckResponse2 == null || likeDailyCheckResponse2.getDailyReward().isEmpty()) {
                            TaskViewCallbacks taskViewCallbacks = TaskPresenter.this.view;
                            if (taskViewCallbacks != null) {
                                taskViewCallbacks.showDailyCheckInError();
                            }
                        } else {
                            TaskViewCallbacks taskViewCallbacks2 = TaskPresenter.this.view;
                            if (taskViewCallbacks2 != null) {
                                taskViewCallbacks2.showDailyCheckIn(likeDailyCheckResponse2);
                            }
                        }
                        // Posted in both branches, so an empty response also replaces the cache.
                        // postValue delivers the value on the main thread later, not at once.
                        UserProfile.Companion.getInstance().dailyCheckLiveData.postValue(likeDailyCheckResponse2);
                        return Unit.INSTANCE;
                    }
                }, new Function2<Integer, String, Unit>() {
                    @Override // kotlin.jvm.functions.Function2
                    public Unit invoke(Integer code, String message) {
                        // Clearing the cache on failure keeps a stale state from being shown first
                        // on the next load.
                        UserProfile.Companion.getInstance().dailyCheckLiveData.postValue(null);
                        TaskViewCallbacks taskViewCallbacks = TaskPresenter.this.view;
                        if (taskViewCallbacks != null) {
                            taskViewCallbacks.showDailyCheckInError();
                        }
                        BaseView baseView2 = TaskPresenter.this.view;
                        if (baseView2 != null) {
                            baseView2.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    @Override // task.ui.TaskView
    public void getOpenTask(Activity activity, FunTassk funTassk) {
        MeTaskManager.Companion.getInstance().navigateToTask(activity, funTassk);
    }


    @Override // task.ui.TaskView
    public void getSubmitTask(final String taskCode) {
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        TaskApi taskApi = (TaskApi) this.model;
        if (taskApi != null) {
            Observable observable = taskApi.getCompleteTask(taskCode);
            if (observable != null) {
                ChatHelperKt.subscribe(observable, this.model, this.view, false, new Function1<Object, Unit>() {
                    @Override // kotlin.jvm.functions.Function1
                    public Unit invoke(Object result) {
                        BaseView baseView = TaskPresenter.this.view;
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                        // Linear search for the first task whose code equals taskCode;
                        // matchingTask stays null when none matches.
                        Iterator it = MeTaskManager.Companion.getInstance().getTasks().iterator();
                        Object matchingTask;
                        while (true) {
                            if (!it.hasNext()) {
                                matchingTask = null;
                                break;
                            }
                            Object next = it.next();
                            if (Intrinsics.areEqual(((FunTassk) next).getCode(), taskCode)) {
                                matchingTask = next;
                                break;
                            }
                        }
                        FunTassk funTassk = (FunTassk) matchingTask;
                        List<MeetCommonAwarrdContent> awards = funTassk != null ? funTassk.getAwards() : null;
                        // A missing task, or one with no awards, shows the generic reward error
                        // even though the request succeeded. With awards [A, B], only A is passed
                        // to getShowTaskReward.
                        if (awards == null || awards.isEmpty()) {
                            BaseView baseView2 = TaskPresenter.this.view;
                            if (baseView2 != null) {
                                baseView2.showErrorMsg(BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error));
                            }
                        } else {
                            TaskViewCallbacks taskViewCallbacks = TaskPresenter.this.view;
                            if (taskViewCallbacks != null) {
                                taskViewCallbacks.getShowTaskReward(taskCode, funTassk.getAwards().get(0));
                            }
                        }
                        // The refresh runs after the lookup, so the award is read from the list as
                        // it stood before this completion.
                        MeTaskManager.Companion.getInstance().refreshTasks();
                        return Unit.INSTANCE;
                    }
                }, new Function2<Integer, String, Unit>() {
                    @Override // kotlin.jvm.functions.Function2
                    public Unit invoke(Integer code, String message) {
                        // The failure message is not shown; the message shown is generic either way.
                        BaseView baseView = TaskPresenter.this.view;
                        if (baseView != null) {
                            baseView.showErrorMsg(BaseApplication.Companion.getContext().getString(R.string.task_get_reward_error));
                        }
                        // Refreshing on failure too keeps the local task list in step with the
                        // server whatever the outcome.
                        MeTaskManager.Companion.getInstance().refreshTasks();
                        BaseView baseView2 = TaskPresenter.this.view;
                        if (baseView2 != null) {
                            baseView2.hideLoading();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }
}
