/*
 * Exits matching for a TelriNexFragment. It stops matching on the fragment's presenter when one
 * exists, resets the matching view and sends the exit track event. The view reset and the event
 * happen even when there is no presenter.
 */
package app.meet.ratedialog;

import app.common.view.CommonHelpers;
import app.telrinex.call.TelriNexMatchPresenter;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MatchingExitAction extends Lambda implements Function0 {
    public final TelriNexFragment fragment;

    public MatchingExitAction(TelriNexFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        TelriNexFragment telriNexFragment = this.fragment;
        // The presenter is cast to TelriNexMatchPresenter, so a presenter of any other type throws
        // here.
        TelriNexMatchPresenter telriNexMatchPresenter = (TelriNexMatchPresenter) telriNexFragment.presenter;
        if (telriNexMatchPresenter != null) {
            telriNexMatchPresenter.stopMatching();
        }
        telriNexFragment.resetMatchingView();
        BaseTrackData baseTrackData = new BaseTrackData();
        // Fixed operate code that identifies the exit action in tracking.
        baseTrackData.operateCode = "c000_quickvideo_startmatching_exit";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, Integer.valueOf(1));
        RequestHelper.sendTrack(baseTrackData);
        return Unit.INSTANCE;
    }
}
