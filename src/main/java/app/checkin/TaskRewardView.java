/*
 * View contract for task rewards: render a list of reward contents, or an empty-reward state.
 */
package app.checkin;

import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

import app.ui.base.BaseView;

import java.util.List;

public interface TaskRewardView extends BaseView {

    void showRewardList(List<MeetCommonAwarrdContent> rewards);

    void showNoReward();
}
