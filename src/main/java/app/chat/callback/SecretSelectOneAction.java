/*
 * Handles the first option of the secret photo action sheet. It reports a selection event with
 * statisticsObj "1" and closes the dialog. It shows a toast when a voice or video call is active;
 * otherwise, if canLoadMore returns true, it calls setFocusable(true) on the presenter viewed as a
 * ChatPageView.
 */
package app.chat.callback;

import app.call.CallSession;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;
import app.obf.core.ui.chat.message.ActionSheetDialog;
import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecretSelectOneAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActionSheetDialog dialog;
    public final MeetNewSkinChaatActivity activity;

    public SecretSelectOneAction(ActionSheetDialog actionSheetDialog, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        super(0);
        dialog = actionSheetDialog;
        activity = meetNewSkinChaatActivity;
    }

    @Override
    public final Unit invoke() {
        // The event is sent before the dialog closes and before the call checks, so it is reported
        // even when a call toast blocks the action.
        BaseTrackData baseTrackData = CommonHelpers.newTrackData(ChatEventTracker.instance);
        baseTrackData.operateCode = "t000_chat_secretp_select";
        baseTrackData.statisticsObj = "1";
        ChatHelperKt.reportEvent(baseTrackData);
        dialog.dismiss();
        // Voice takes priority over video when both report true. During either call the presenter
        // is left untouched, and a null presenter is always skipped.
        if (CallSession.companion.getInstance().isVoiceCallState()) {
            ChatHelperKt.showToast(activity, (int) R.string.ln, 0, 2, null);
        } else if (CallSession.companion.getInstance().isVideoCallState()) {
            ChatHelperKt.showToast(activity, (int) R.string.lo, 0, 2, null);
        } else if (this.activity.canLoadMore()) {
            ChatPageView chatPageView = (ChatPageView) this.activity.presenter;
            if (chatPageView != null) {
                chatPageView.setFocusable(true);
            }
        }
        return Unit.INSTANCE;
    }
}
