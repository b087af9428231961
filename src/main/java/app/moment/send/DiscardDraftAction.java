/*
 * Discards the post being edited. It resets the shared MomentSender, closes the activity and then
 * records a draft-discard tracking event tagged with the current user's id.
 */
package app.moment.send;

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import app.moment.draft.MomentSender;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscardDraftAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinSendMoomentActivity activity;

    @Override
    public Unit invoke() {
        // Unlike SaveDraftAction, this writes nothing from the input or selections to
        // SquareDraftStore.
        MomentSender.Companion.getInstance().reset();
        this.activity.finish();

        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_editpost_draft_discard";
        String userId = CommonHelpers.userIdOf(UserProfile.companion, 1);
        trackData.statisticsObj = userId;
        RequestHelper.track(trackData);
        return Unit.INSTANCE;
    }

    public DiscardDraftAction(MeetNewSkinSendMoomentActivity meetNewSkinSendMoomentActivity) {
        super(0);
        this.activity = meetNewSkinSendMoomentActivity;
    }
}
