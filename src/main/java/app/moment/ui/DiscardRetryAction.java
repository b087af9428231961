/*
 * Stateless callback, shared through INSTANCE, that asks the MomentSender singleton to resend and
 * then reports a retry tracking event.
 */
package app.moment.ui;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.moment.draft.MomentSender;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscardRetryAction extends Lambda implements Function0 {

    /**
     * The class holds no fields, so one shared instance serves every caller.
     */
    public static final DiscardRetryAction INSTANCE = new DiscardRetryAction();

    public DiscardRetryAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        // The resend is requested before the event is built, so an exception from resend means no
        // event is reported.
        MomentSender.Companion.getInstance().resend();
        BaseTrackData BaseTrackData = new BaseTrackData();
        BaseTrackData.operateCode = "c000_pubpost_discard_retry";
        UserProfile.ProfileAccessor profileAccessor = UserProfile.companion;
        BaseTrackData.statisticsObj = CommonHelpers.valueOfPlus(profileAccessor, 1);
        ChatHelperKt.reportEvent(BaseTrackData);
        return Unit.INSTANCE;
    }
}
