/*
 * Handles a failed fresh-feed request for MomentPresenter. It clears the presenter's fresh
 * in-flight flag so the next type-0 call in onMomentsLoaded can send again, and it passes the
 * request's own flag to the view's showLoading4. Only refreshes report tracking events. The read
 * ids this request sent are not recorded, so a retry sends them again.
 */
package app.moment.post;

import d.Ooo.OO.track.BaseTrackData;
import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.common.view.CommonHelpers;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import moment.api.MomentView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FreshLoadFailure extends Lambda implements Function2 {

    public final MomentPresenter presenter;
    public final boolean isFresh;

    public FreshLoadFailure(MomentPresenter presenter, boolean isFresh) {
        super(2);
        this.presenter = presenter;
        this.isFresh = isFresh;
    }

    /**
     * Only the message decides what gets reported. The "timeout" match is case-sensitive, so "read
     * timeout" reports an overtime event and then a failed event, while "Timeout" reports only the
     * failed one.
     */
    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        String msg = (String) message;
        Intrinsics.checkNotNullParameter(msg, "msg");
        presenter.isFreshLoading = false;
        MomentView momentView = presenter.view;
        if (momentView != null) {
            momentView.showLoading4(isFresh);
        }
        if (isFresh) {
            if (StringsKt.contains(msg, "timeout", false)) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "t000_post_fresh_overtime";
                trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
                ChatHelperKt.reportTrack(trackData);
            }
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_post_fresh_failed";
            trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.companion, 1);
            ChatHelperKt.reportTrack(trackData);

        }
        return Unit.INSTANCE;
    }
}
