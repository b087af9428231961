/*
 * Runs after a check-in reward claim succeeds: refreshes the wallet and bag, reports a tracking
 * event, hides loading and, when the captured reward carries awards, shows them on the presenter's
 * current view. The incoming result value is not read.
 */
package app.checkin;

import com.melvalia.xmeet.bean.MeetDailyReward;

import app.bag.BagManager;
import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserShowInfo;
import app.friend.Wallet;
import d.Ooo.OO.track.BaseTrackData;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 领取奖励成功回调实现类
 */
public final class ClaimRewardSuccessCallback extends Lambda implements Function1 {
    /**
     * Zero-based item position; only used to build the one-based tracking entrance.
     */
    public final int position;
    public final MeetDailyReward reward;
    public final DailyCheckInPresenter presenter;

    public ClaimRewardSuccessCallback(int position, DailyCheckInPresenter presenter,
        MeetDailyReward reward) {
        super(1);
        this.position = position;
        this.presenter = presenter;
        this.reward = reward;
    }

    @Override
    public Object invoke(Object result) {
        Wallet wallet = Wallet.COMPANION.getInstance();
        Wallet.refreshWalletDefaults(wallet, false, 1);
        BagManager.refreshBagDefaults(BagManager.instance, null, null, 3);
        // One-based entrance: position 0 is reported as "1", position 4 as "5".
        String entrance = String.valueOf(position + 1);
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_checkin_suc";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserShowInfo.companion, 1);
        trackData.entrance = entrance;
        ChatHelperKt.reportEvent(trackData);
        // The presenter's view is read at callback time and may be null, so each use is
        // null-checked.
        DailyCheckInViewState baseCheckinView = (DailyCheckInViewState) presenter.view;
        if (baseCheckinView != null) {
            baseCheckinView.hideLoading();
        }
        Collection awards = reward.getAwards();
        // A null or empty award list ends here, after loading is already hidden.
        final boolean noAwards = awards == null || awards.isEmpty();
        if (noAwards) {
            return Unit.INSTANCE;
        }
        DailyCheckInViewState baseCheckinView2 = (DailyCheckInViewState) presenter.view;
        if (baseCheckinView2 != null) {
            baseCheckinView2.showAwards(reward.getAwards());
        }
        return Unit.INSTANCE;
    }
}
