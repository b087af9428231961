/*
 * Click listener that dismisses its dialog without invoking the dialog's callback, unlike
 * ConfirmClickListener and FeedbackSubmitListener.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 取消按钮点击监听器：关闭对话框
 */
public final class DismissClickListener implements View.OnClickListener {

    public final MessageInputDialog dialog;

    public DismissClickListener(MessageInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppCompatDialog messageInputDialog = this.dialog;
        // Fails with NullPointerException if the listener was built with a null dialog.
        Intrinsics.checkNotNullParameter(messageInputDialog, "this$0");
        messageInputDialog.dismiss();
    }
}
