/*
 * Runs, as a no-argument callback, the steps that follow blocking the peer on the chat page. The
 * presenter finishes the page, the confirming dialog is dismissed, a toast is shown, and an
 * UpDataMeCancelLike event carrying the activity's peerId is posted on the default EventBus.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.ui.dialog3.CommonDialog;
import app.obf.core.util.UpDataMeCancelLike;

public final class ChatBlockUserAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    public final CommonDialog dialog;
    public ChatBlockUserAction(MeetNewSkinChaatActivity activity, CommonDialog dialog) {
        super(0);
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public Unit invoke() {
        // The presenter may be null. In that case the page is not finished, but the dialog, toast
        // and event steps still run.
        ChatPageView presenter = (ChatPageView) this.activity.presenter;
        if (presenter != null) {
            presenter.finishPage();
        }
        this.dialog.dismiss();
        MeetNewSkinChaatActivity activity = this.activity;
        String string = activity.getString(R.string.awf);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_block)");
        ChatHelperKt.showToastText(activity, string, 0, 2, null);
        EventBus.getDefault().post(new UpDataMeCancelLike(this.activity.peerId));
        return Unit.INSTANCE;
    }
}
