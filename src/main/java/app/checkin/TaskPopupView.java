/*
 * Presenter contract for the task popup, opening a task's detail by code.
 */
package app.checkin;

import app.ui.base.BasePresenter;

public interface TaskPopupView extends BasePresenter<TaskRewardView> {

    void openTaskDetail(String code);
}
