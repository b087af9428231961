/*
 * Closes the rating dialog when tv_ok is clicked, then runs its onOkCallback if one is set.
 */
package app.meet.ratedialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// tv_ok 点击：关闭对话框并回调
public final class OkClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public OkClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        RateDialog rateDialog = this.dialog;
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        // dismiss runs first and clears RateDialog.dialogShowing, so the callback can show a
        // rating dialog again.
        this.dialog.dismiss();
        Function0<Unit> onOkCallback = rateDialog.onOkCallback;
        if (onOkCallback != null) {
            onOkCallback.invoke();
        }
    }
}
