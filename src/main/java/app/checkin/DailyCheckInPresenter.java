/*
 * Presenter for daily check-in: createModel supplies a TaskListApiImpl, and showClaimedReward
 * subscribes to that model's request after switching the view to loading. Success goes to
 * ClaimRewardSuccessCallback, which refreshes balances and shows awards; failure goes to a local
 * handler that shows a localized error and hides loading. showCheckInState just passes a check-in
 * response to the attached view.
 */
package app.checkin;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetDailyReward;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import app.chat.callback.ChatHelperKt;
import app.ui.base.BaseModel;
import app.ui.base.BasePresenterImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DailyCheckInPresenter extends BasePresenterImpl<DailyCheckInViewState, BaseModel> implements DailyCheckInView {
    @Override
    public BaseModel createModel() {
        return new TaskListApiImpl();
    }

    @Override
    public void showClaimedReward(final int position, final MeetDailyReward reward) {
        DailyCheckInViewState view = (DailyCheckInViewState) this.view;
        if (view != null) {
            view.showLoading();
        }
        // The cast relies on createModel returning a TaskListApi; with no model the method returns
        // before any request is made.
        TaskListApi taskListApi = (TaskListApi) model;
        if (taskListApi == null)
            return;

        io.reactivex.Observable apiCall = taskListApi.fetchTaskList();
        if (apiCall == null)
            return;

        // Error handler; the numeric code is unboxed but otherwise ignored, so every failure shows
        // the same resource string.
        final class ShowErrorAction extends Lambda implements Function2 {
            @Override
            public Object invoke(Object code, Object message) {
                ((Number) code).intValue();
                DailyCheckInViewState baseCheckinView = (DailyCheckInViewState) DailyCheckInPresenter.this.view;
                if (baseCheckinView != null) {
                    String errorMsg = BaseApplication.Companion.getContext().getString(R.string.aty);
                    baseCheckinView.showErrorMsg(errorMsg);
                }
                baseCheckinView = (DailyCheckInViewState) DailyCheckInPresenter.this.view;
                if (baseCheckinView != null) {
                    baseCheckinView.hideLoading();
                }
                return Unit.INSTANCE;
            }

            public ShowErrorAction() {
                super(2);
            }
        }

        // Both handlers reach the view through this presenter, so they use whichever view is
        // attached when the request completes.
        ChatHelperKt.subscribeWithView(apiCall, this.model, this.view, true, new ClaimRewardSuccessCallback(position, this, reward), new ShowErrorAction());
    }

    @Override
    public void showCheckInState(LikeDailyCheckkResponse response) {
        DailyCheckInViewState dailyCheckInViewState = (DailyCheckInViewState) view;
        if (dailyCheckInViewState != null) {
            dailyCheckInViewState.showCheckIn(response);
        }
    }
}
