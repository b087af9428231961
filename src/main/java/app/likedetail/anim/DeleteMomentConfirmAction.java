/*
 * OK callback for the delete dialog that MomentOptionsAction builds on the topic screen. It passes
 * the moment id and its list position to the presenter's onUserFollow, reports a tracking event,
 * and returns Unit as Function0 requires.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import moment.api.TopicView;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteMomentConfirmAction extends Lambda implements Function0 {
    public final FunNewSkinMomentSquaareTopicActivity $activity;
    public final MeetMomeent $moment;
    public final int $position;

    public DeleteMomentConfirmAction(FunNewSkinMomentSquaareTopicActivity funNewSkinMomentSquaareTopicActivity, MeetMomeent meetMomeent, int position) {
        super(0);
        this.$activity = funNewSkinMomentSquaareTopicActivity;
        this.$moment = meetMomeent;
        this.$position = position;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invoke() {
        Object presenter;
        presenter = this.$activity.presenter;
        TopicView topicView = (TopicView) presenter;
        if (topicView != null) {
            MeetMomeent meetMomeent = this.$moment;
            // A null moment sends id 0L. The position stored at construction is passed on
            // unchanged.
            topicView.onUserFollow(meetMomeent != null ? meetMomeent.getMomentId() : 0L, this.$position);
        }
        // The event is reported even when the presenter is null. It uses the same operate code and
        // statistics value as the detail screen's delete action.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "c000_post_delete_yes";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        ChatHelperKt.reportEvent(baseTrackData);
        return Unit.INSTANCE;
    }
}
