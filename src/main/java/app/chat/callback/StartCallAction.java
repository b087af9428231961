/*
 * Starts a voice call to the chat peer through the CallSession instance, passing the peer's id,
 * name and avatar, then logs a connect event whatever the outcome. If the call reports success,
 * request type 1 dismisses the media chat tip view with 1. Type 2 instead logs a live-chat invite
 * success, and other types do nothing more.
 */
package app.chat.callback;

import app.call.CallSession;
import app.chat.util.ChatEventTracker;
import d.Ooo.OO.track.BaseTrackData;
import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartCallAction extends Lambda implements Function0 {

    public final MeetNewSkinChaatActivity activity;
    public final int requestType;

    @Override
    public final Object invoke() {
        CallSession callManager = CallSession.Companion.getInstance();
        MeetNewSkinChaatActivity activity = this.activity;

        boolean connected = CallSession.startVoiceCall$default(
                callManager,
                activity,
                activity.peerId,
                "invite",
                "chat_call",
                activity.userName,
                activity.userAvatar,
                false,
                64
        );
        // Logged before the result is checked, so failed starts are tracked too. entrance is "2"
        // and statisticsObj holds the session type from ChatStarter.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_chat_livechat_connect";
        baseTrackData.entrance = String.valueOf(2);
        baseTrackData.statisticsObj = String.valueOf(ChatStarter.INSTANCE.getSessionType());
        RequestHelper.trackEvent(baseTrackData);

        if (connected) {
            int type = this.requestType;
            if (type == 1) {
                ((FunMediaChatTipView) this.activity._$_findCachedViewById(ViewIds.view_media_chat_tips)).dismiss(1);
            } else if (type == 2) {
                ChatEventTracker.instance.logLiveChatInviteSuccess(2);
            }
        }

        return Unit.INSTANCE;
    }

    public StartCallAction(MeetNewSkinChaatActivity activity2, int type) {
        super(0);
        this.activity = activity2;
        this.requestType = type;
    }
}
