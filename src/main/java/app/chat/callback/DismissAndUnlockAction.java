/*
 * Closes an action sheet, then takes one outcome in priority order. A call in progress shows one
 * toast, and a pending call shows another. Otherwise, if the activity's canLoadMore check passes,
 * the presenter gets unlock(false).
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import app.meet.box.ui.ActionSheetDialog;
import app.call.CallSession;
import d.Ooo.OO.r.chat2.ChatPageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 - 关闭弹窗并解锁
 */
public final class DismissAndUnlockAction extends Lambda<Unit> implements Function0<Unit> {

    @Override
    public Unit invoke() {
        this.dialog.dismiss();
        // Both call checks read the CallSession singleton when the action runs, so the state is
        // current at that moment.
        if (CallSession.companion.getInstance().isInCall()) {
            RequestHelper.showToast(this.chatActivity,
                R.string.ln,
                0, 2, null);
        } else if (CallSession.companion.getInstance().isCallPending()) {
            RequestHelper.showToast(this.chatActivity,
                R.string.lo,
                0, 2, null);
        } else if (this.chatActivity.canLoadMore()) {
            ChatPageView presenter = (ChatPageView)this.chatActivity.presenter;
            // If the presenter is null, the unlock is skipped, but the sheet has already been
            // dismissed.
            if (presenter != null) {
                presenter.unlock(false);
            }
        }
        return Unit.INSTANCE;
    }

    public DismissAndUnlockAction(ActionSheetDialog dialog, MeetNewSkinChaatActivity chatActivity) {
        super(0);
        this.dialog = dialog;
        this.chatActivity = chatActivity;
    }

    public final ActionSheetDialog dialog;

    public final MeetNewSkinChaatActivity chatActivity;
}
