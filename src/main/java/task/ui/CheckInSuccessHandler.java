/*
 * Success callback that TaskPresenter.getClaimDailyReward passes to ChatHelperKt.subscribe for the
 * check-in claim. It refreshes tasks, wallet and bag, then reports a tracking event and hides
 * loading. After that it shows the awards of the day just claimed, if there are any. It holds the
 * check-in state fetched before the claim, together with the presenter whose view it drives.
 */
package task.ui;

import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;

import app.common.view.CommonHelpers;
import app.bag.BagManager;
import app.chat.callback.ChatHelperKt;
import app.friend.MeTaskManager;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.ui.base.BaseView;
import d.Ooo.OO.track.BaseTrackData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CheckInSuccessHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LikeDailyCheckkResponse response;
    public final TaskPresenter presenter;

    public CheckInSuccessHandler(LikeDailyCheckkResponse response, TaskPresenter presenter) {
        super(1);
        this.response = response;
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Object result) {
        MeTaskManager.Companion.getInstance().refreshTasks();
        Wallet.Companion.getInstance().refreshWallet(false);
        BagManager.refresh$default(BagManager.INSTANCE, null, null, 3);
        // getCount is used below as a zero-based index into getDailyReward, so the reported day is
        // one more: a count of 2 reports day "3".
        String checkInDay = String.valueOf(this.response.getCount() + 1);
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "t000_checkin_suc";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        baseTrackData.entrance = checkInDay;
        ChatHelperKt.report(baseTrackData);
        BaseView baseView = this.presenter.view;
        if (baseView != null) {
            baseView.hideLoading();
        }
        // This indexes with the count held from before the claim, and a count at or beyond the
        // size of the reward list throws IndexOutOfBoundsException.
        List<MeetCommonAwarrdContent> awards = this.response.getDailyReward().get(this.response.getCount()).getAwards();
        boolean noAwards = true;
        // noAwards stays true for null or empty awards, so no reward callback fires.
        if (awards != null && !awards.isEmpty()) {
            noAwards = false;
        }
        if (!noAwards) {
            TaskViewCallbacks taskViewCallbacks = this.presenter.view;
            if (taskViewCallbacks != null) {
                taskViewCallbacks.getShowDailyRewards(this.response.getDailyReward().get(this.response.getCount()).getAwards());
            }
        }
        return Unit.INSTANCE;
    }
}
