/*
 * Profile-screen callback that opens the send-moment screen unless the MomentSender singleton
 * reports that a moment is already being sent. In that case it only shows a toast. A tracking
 * event is recorded only on the launch path.
 */
package app.profile.ui;

import android.content.Context;

import com.funme.lite.R;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.moment.draft.MomentSender;
import d.Ooo.OO.track.BaseTrackData;
import app.common.view.CommonHelpers;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendMomentAction extends Lambda<Unit> implements Function0<Unit> {

    public final FunNewSkinUserProofileActivity activity;

    public SendMomentAction(FunNewSkinUserProofileActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override  // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // The singleton's sending flag is shared app-wide, so a send started from any screen
        // blocks this one.
        MomentSender momentSender = MomentSender.Companion.getInstance();
        // While the flag is set the user sees only the toast: nothing is launched and nothing is
        // tracked.
        if (momentSender.isSendingFlag) {
            Context context = this.activity;
            ChatHelperKt.showToast(context, context.getString(R.string.a_m), 0, 2, null);
        } else {
            // The send screen is launched with the source tag "FROM_DETAIL".
            MeetNewSkinSendMoomentActivity.Launcher.start(this.activity, "FROM_DETAIL");

            // The entrance value "3" goes on the event together with the operate code.
            String entrance = "3";
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_post_cc";
            baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
            baseTrackData.entrance = entrance;
            // The event is sent after the launch call, so it is recorded only when the screen was
            // actually started.
            ChatHelperKt.trackEvent(baseTrackData);
        }
        return Unit.INSTANCE;
    }
}
