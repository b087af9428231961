/*
 * Zero-argument callback that PostMenuAction installs as the okCallback of the confirmation dialog
 * it builds for the user's own post. When invoked, it hands the captured moment id and list
 * position to the fragment's presenter through onUserFollow. It then reports a tracking event and
 * returns Unit, as Function0 requires.
 */
package app.moment.ui;

import com.melvalia.xmeet.bean.MeetMomeent;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.base.MvpFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moment.api.BaseMomentView;
import moment.api.MomentDetailView;

public final class DeletePostAction extends Lambda implements Function0 {

    public final MomentSquareFragment fragment;
    public final MeetMomeent moment;
    public final int position;

    public DeletePostAction(MomentSquareFragment momentSquareFragment, MeetMomeent moment, int position) {
        super(0);
        this.fragment = momentSquareFragment;
        this.moment = moment;
        this.position = position;
    }

    @Override
    public Object invoke() {
        MvpFragment mvpFragment = fragment;
        int defaultIndex = MomentSquareFragment.DEFAULT_INDEX;
        // The presenter is read when invoke runs, not at construction, and may be null; in that
        // case the presenter call is skipped but the event is still reported.
        BaseMomentView momentDetailView = (MomentDetailView) mvpFragment.presenter;
        if (momentDetailView != null) {
            MeetMomeent meetMomeent = moment;
            // A null moment sends id 0L instead of throwing; the position is the value captured
            // when this action was constructed.
            momentDetailView.onUserFollow(meetMomeent != null ? meetMomeent.getMomentId() : 0L, position);
        }
        BaseTrackData BaseTrackData = new BaseTrackData();
        BaseTrackData.operateCode = "c000_post_delete_yes";
        UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
        BaseTrackData.statisticsObj = CommonHelpers.valueOfPlus(profileAccessor, 1);
        ChatHelperKt.reportEvent(BaseTrackData);
        return Unit.INSTANCE;
    }
}
