/*
 * Presenter contract bound to a DailyCheckInViewState view: claim the reward at a list position,
 * or forward check-in state.
 */
package app.checkin;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetDailyReward;

import app.ui.base.BasePresenter;

// Presenter 接口
public interface DailyCheckInView extends BasePresenter<DailyCheckInViewState> {
    void showClaimedReward(int position, MeetDailyReward reward);
    void showCheckInState(LikeDailyCheckkResponse response);
}
