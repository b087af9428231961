/*
 * Presenter contract for the task screen, implemented by TaskPresenter and called from the
 * activity's click listeners; its type parameter binds it to TaskViewCallbacks.
 */
package task.ui;

import android.app.Activity;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;

import app.ui.base.BasePresenter;

public interface TaskView extends BasePresenter<TaskViewCallbacks> {
    void loadDailyCheckIn();
    void getClaimDailyReward(LikeDailyCheckkResponse likeDailyCheckkResponse);
    void getOpenTask(Activity activity, FunTassk funTassk);
    /**
     * taskCode is a task code, as TaskCompleteClickListener passes it.
     */
    void getSubmitTask(String taskCode);
}
