/*
 * Handles the second option of the secret photo action sheet. It reports a selection event with
 * statisticsObj "2", closes the dialog and, when canLoadMore returns true, calls
 * setProgressVisible(true) on the presenter viewed as a ChatPageView.
 */
package app.chat.callback;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;
import app.obf.core.ui.chat.message.ActionSheetDialog;
import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecretSelectTwoAction extends Lambda<Unit> implements Function0<Unit> {
    public final ActionSheetDialog dialog;
    public final MeetNewSkinChaatActivity activity;

    public SecretSelectTwoAction(ActionSheetDialog actionSheetDialog, MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        super(0);
        dialog = actionSheetDialog;
        activity = meetNewSkinChaatActivity;
    }

    @Override
    public final Unit invoke() {
        BaseTrackData baseTrackData = CommonHelpers.newTrackData(ChatEventTracker.instance);
        baseTrackData.operateCode = "t000_chat_secretp_select";
        baseTrackData.statisticsObj = "2";
        ChatHelperKt.reportEvent(baseTrackData);
        dialog.dismiss();
        // No voice or video call state is checked for this option; only canLoadMore gates the
        // presenter call, and a null presenter is skipped.
        if (this.activity.canLoadMore()) {
            ChatPageView chatPageView = (ChatPageView) this.activity.presenter;
            if (chatPageView != null) {
                chatPageView.setProgressVisible(true);
            }
        }
        return Unit.INSTANCE;
    }
}
