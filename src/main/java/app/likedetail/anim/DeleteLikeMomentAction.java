/*
 * Confirm callback for removing the moment shown in the detail activity. It passes the moment id
 * to the presenter's onUserFollow with position 0, reports a tracking event, and returns Unit as
 * Function0 requires.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import moment.api.MomentLikeView;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteLikeMomentAction extends Lambda implements Function0 {
    public final LikeNewMomentSquareeDetailActivity $activity;

    public DeleteLikeMomentAction(LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity) {
        super(0);
        this.$activity = likeNewMomentSquareeDetailActivity;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invoke() {
        Object presenter;
        LikeNewMomentSquareeDetailActivity likeNewMomentSquareeDetailActivity = this.$activity;
        presenter = likeNewMomentSquareeDetailActivity.presenter;
        MomentLikeView momentLikeView = (MomentLikeView) presenter;
        if (momentLikeView != null) {
            MeetMomeent moment = likeNewMomentSquareeDetailActivity.moment;
            // A null moment sends id 0L instead of skipping the call.
            momentLikeView.onUserFollow(moment != null ? moment.getMomentId() : 0L, 0);
        }
        // The event is reported even when the presenter is null, so tracking does not depend on
        // the request being sent. statisticsObj comes from CommonHelpers.valueOfPlus on the user
        // profile with argument 1.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_post_delete_yes";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(baseTrackData);
        return Unit.INSTANCE;
    }
}
