/*
 * Handles a press of the call button in the chat activity. It turns the Number argument into a
 * call type and picks one action from the activity's state. An ongoing call with this chat's peer
 * is reopened as voice or video, and an ongoing call with anyone else only shows a toast. With no
 * call in progress, the type decides between a live call, a dialog and a tip.
 */
package app.chat.callback;

import app.call.CallSession;
import app.call.CallSettings;
import app.ui.dialog3.CommonDialog;
import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallButtonHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MeetNewSkinChaatActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        int callType = ((Number) obj).intValue();
        MeetNewSkinChaatActivity this_callButton = this.activity;
        // Nothing happens when checkPhotoPermission(false) returns true; all the branches below
        // run only when it returns false.
        if (!this_callButton.checkPhotoPermission(false)) {
            Intrinsics.checkNotNullParameter(this_callButton, "<this>");
            CallSession.Companion companion = CallSession.companion;
            // An active channel takes priority over the call type. The session's peerUserId must
            // equal this chat's peerId for the current voice or video call to be reopened.
            if (companion.getInstance().inChannel) {
                if (companion.getInstance().isVoiceCallState() && Intrinsics.areEqual(companion.getInstance().peerUserId, this_callButton.peerId)) {
                    CallSession.startVoiceCall$default(companion.getInstance(), this_callButton, this_callButton.peerId, "in_call", "chat_call", this_callButton.userName, this_callButton.userAvatar, false, 64);
                } else if (companion.getInstance().isVideoCallState() && Intrinsics.areEqual(companion.getInstance().peerUserId, this_callButton.peerId)) {
                    CallSession.startVideoCall$default(companion.getInstance(), this_callButton, this_callButton.peerId, "in_call", this_callButton.userName, this_callButton.userAvatar, null, false, 96);
                } else {
                    ChatHelperKt.showToast$default(this_callButton, R.string.lm, 0, 2, null);
                }
            } else if (!this_callButton.isAdapterRefreshing) {
                // This branch is taken when isAdapterRefreshing is false, whatever the call type.
                this_callButton.showGenderTip();
            } else if (callType != 1) {
                if (callType == 2) {
                    // In a TYPE_REPLY chat with video switched off in CallSettings, the lazily
                    // created dialog is shown instead of starting the call.
                    if (Intrinsics.areEqual(this_callButton.chatType2, "TYPE_REPLY") && !CallSettings.Companion.getInstance().isVideoOpen()) {
                        ((CommonDialog) this_callButton.likeLazy.getValue()).show();
                    } else {
                        this_callButton.startLiveCall2(1);
                    }
                }
            } else {
                this_callButton.startLiveCall(1);
            }
        }
        return Unit.INSTANCE;
    }

    public CallButtonHandler(MeetNewSkinChaatActivity activity) {
        super(1);
        this.activity = activity;
    }
}
