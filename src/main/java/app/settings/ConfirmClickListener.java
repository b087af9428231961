/*
 * Click listener for the dialog's confirm button that runs the dialog's optional callback and then
 * dismisses the dialog.
 */
package app.settings;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 确认按钮点击监听器：执行回调后关闭对话框
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final MessageInputDialog dialog;

    public ConfirmClickListener(MessageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        MessageInputDialog dlg = dialog;
        Intrinsics.checkNotNullParameter(dlg, "this$0");
        Function0<Unit> callback = dlg.callback;
        // A null callback is skipped; dismiss runs after it either way, so the callback still sees
        // the dialog open.
        if (callback != null) {
            callback.invoke();
        }
        dlg.dismiss();
    }
}
