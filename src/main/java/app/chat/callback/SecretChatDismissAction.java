/*
 * Runs when its action-sheet entry is chosen. It closes the dialog, shows a toast if a voice or
 * video call is active, and otherwise, when the activity's canLoadMore returns true, calls
 * setSpeakerOn(true) on the presenter viewed as a ChatPageView.
 */
package app.chat.callback;

import app.call.CallSession;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.obf.core.ui.chat.message.ActionSheetDialog;
import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecretChatDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActionSheetDialog dialog;
    public final MeetNewSkinChaatActivity activity;

    public SecretChatDismissAction(ActionSheetDialog actionSheetDialog, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        super(0);
        dialog = actionSheetDialog;
        activity = meetNewSkinChaatActivity;
    }

    @Override
    public final Unit invoke() {
        dialog.dismiss();
        // Voice is checked before video, so only the voice toast shows if both report true. In
        // either call state the presenter is not touched.
        if (CallSession.companion.getInstance().isVoiceCallState()) {
            ChatHelperKt.showToast(activity, (int) R.string.ln, 0, 2, null);
        } else if (CallSession.companion.getInstance().isVideoCallState()) {
            ChatHelperKt.showToast(activity, (int) R.string.lo, 0, 2, null);
        } else if (this.activity.canLoadMore()) {
            // A null presenter is skipped.
            ChatPageView chatPageView = (ChatPageView) this.activity.presenter;
            if (chatPageView != null) {
                chatPageView.setSpeakerOn(true);
            }
        }
        return Unit.INSTANCE;
    }
}
