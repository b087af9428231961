/*
 * Load listener for the reward list. Reaching the end calls the layout's rewardLoadListener if one
 * is set and does nothing when it is null; pull-to-refresh is ignored. The listener is read on
 * each call, so one set later is still used.
 */
package d.Ooo.OO.reward.ui;

import com.melvalia.xmeet.invite.reward.NewSkinInviteRewardLayout;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardScrollListener implements XFunmeRecyclerView.LoadingListener {
    public final NewSkinInviteRewardLayout layout;

    public RewardScrollListener(NewSkinInviteRewardLayout layout2) {
        this.layout = layout2;
    }

    @Override
    public void onLoadMore() {
        Function0<Unit> rewardLoadListener = this.layout.getRewardLoadListener();
        if (rewardLoadListener != null) {
            rewardLoadListener.invoke();
        }
    }

    @Override
    public void onRefresh() {
    }
}
