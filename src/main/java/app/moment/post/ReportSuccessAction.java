/*
 * Completion action for a report started by MomentPresenterBase.onMomentAction: it records a
 * report-success event, hides the loading shown when the report began, and asks the view to
 * refresh the reported moment. It takes no arguments; the report reason, presenter and moment are
 * captured at construction.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.friend.UserProfile;
import app.chat.callback.ChatHelperKt;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moment.api.MomentItemView;

public final class ReportSuccessAction extends Lambda implements Function0 {
    public final int $type;
    public final MomentPresenterBase $presenter;
    public final MeetMomeent $moment;

    public ReportSuccessAction(int type, MomentPresenterBase presenter, MeetMomeent moment) {
        super(0);
        this.$type = type;
        this.$presenter = presenter;
        this.$moment = moment;
    }

    @Override
    public final Object invoke() {
        int type = this.$type;
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_post_report_suc";
        // Unlike the other tracking calls, this statistics value combines the account with the
        // report reason through computeTypeCode.
        trackData.statisticsObj = trackData.computeTypeCode(UserProfile.companion.getInstance().getAccount(), type);
        ChatHelperKt.trackEvent(trackData);
        MomentItemView itemView = (MomentItemView)this.$presenter.view;
        if (itemView != null) {
            itemView.hideLoading();
        }

        // Each view call reads the presenter's view again and is skipped when it is null; the
        // tracking above happens regardless.
        itemView = (MomentItemView)this.$presenter.view;
        if (itemView != null) {
            itemView.onMomentRefresh(this.$moment);
        }

        return Unit.INSTANCE;
    }
}
