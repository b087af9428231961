/*
 * Stateless action, shared through the single INSTANCE, that sends one draft-editing tracking
 * event tagged with the current user's id on each call. It holds no screen reference, so one
 * instance serves every caller.
 */
package app.moment.send;

import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrackDraftEditingAction extends Lambda<Unit> implements Function0<Unit> {
    public static final TrackDraftEditingAction INSTANCE = new TrackDraftEditingAction();

    @Override
    public Unit invoke() {
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_editpost_draft_editing";
        String userId = CommonHelpers.userIdOf(UserProfile.companion, 1);
        trackData.statisticsObj = userId;
        RequestHelper.track(trackData);
        return Unit.INSTANCE;
    }

    public TrackDraftEditingAction() {
        super(0);
    }
}
