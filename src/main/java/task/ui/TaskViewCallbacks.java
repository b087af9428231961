/*
 * View-side callbacks that TaskPresenter and CheckInSuccessHandler invoke with check-in state,
 * rewards and errors, on top of BaseView's loading and message methods.
 */
package task.ui;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

import app.ui.base.BaseView;

import java.util.List;

public interface TaskViewCallbacks extends BaseView {
    // 每日签到模块
    void showDailyCheckIn(LikeDailyCheckkResponse likeDailyCheckkResponse);
    void getShowDailyRewards(List<MeetCommonAwarrdContent> awardContents);
    void showDailyCheckInError();
    // 任务模块
    void getShowTaskReward(String taskCode, MeetCommonAwarrdContent awardContent);
}
