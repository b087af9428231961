package task.ui;

import android.app.Activity;

import com.melvalia.xmeet.bean.FunTask;
import com.melvalia.xmeet.bean.LikeDailyCheckResponse;

import app.ui.base.BasePresenter;

/**
 * Presenter contract for the task screen; results go back through TaskViewCallbacks.
 */
public interface TaskView extends BasePresenter<TaskViewCallbacks> {
    void loadDailyCheckIn();
    void getClaimDailyReward(LikeDailyCheckResponse likeDailyCheckResponse);
    void getOpenTask(Activity activity, FunTask funTask);
    /**
     * taskCode is a task code, as TaskCompleteClickListener passes it.
     */
    void getSubmitTask(String taskCode);
}
