/*
 * Closes an action sheet. Then, only if the chat activity's canLoadMore check passes, it hides the
 * progress indicator on the activity's presenter.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import app.meet.box.ui.ActionSheetDialog;
import d.Ooo.OO.r.chat2.ChatPageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 - 关闭弹窗
 */
public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
        // The sheet is dismissed first and without condition, so it closes even when the presenter
        // step is skipped.
        this.dialog.dismiss();
        if (this.chatActivity.canLoadMore()) {
            ChatPageView presenter = (ChatPageView)this.chatActivity.presenter;
            // If the presenter is null, the progress step is skipped and nothing else happens.
            if (presenter != null) {
                presenter.setProgressVisible(false);
            }
        }
        return Unit.INSTANCE;
    }

    public DismissAction(ActionSheetDialog dialog, MeetNewSkinChaatActivity chatActivity) {
        super(0);
        this.dialog = dialog;
        this.chatActivity = chatActivity;
    }

    public final ActionSheetDialog dialog;

    public final MeetNewSkinChaatActivity chatActivity;
}
