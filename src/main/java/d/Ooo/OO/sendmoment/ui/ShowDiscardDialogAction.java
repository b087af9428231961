/*
 * Builds the discard confirmation dialog with title and button texts and returns it unshown. OK
 * runs DiscardRetryAction and cancel runs DiscardConfirmAction.
 */
package d.Ooo.OO.sendmoment.ui;

import android.content.Context;

import com.funme.lite.R;
import com.melvalia.xmeet.new_square.SendMomentView;

import app.ui.dialog3.CommonDialog;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ShowDiscardDialogAction extends Lambda implements Function0 {
    public final Context context;
    public final SendMomentView sendMomentView;

    public ShowDiscardDialogAction(Context context, SendMomentView sendMomentView) {
        super(0);
        this.context = context;
        this.sendMomentView = sendMomentView;
    }

    @Override
    public Object invoke() {
        CommonDialog dialog = new CommonDialog(this.context);
        Context dialogContext = this.context;
        SendMomentView view = this.sendMomentView;
        dialog.setTitleRes(R.string.sm);
        dialog.setCancelTextRes(R.string.sw);
        dialog.setOkTextRes(R.string.al8);
        dialog.okCallback = new DiscardRetryAction(dialogContext);
        // Cancel, not OK, is the button that discards the draft and hides the view.
        dialog.cancelCallback = new DiscardConfirmAction(view);
        return dialog;
    }
}
