/*
 * Builds a fixed dialog from a layout with a cancel view and an OK view, each given a listener
 * built from this dialog, and outside touches do not cancel it.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;

public final class ConfirmCancelDialog extends AppCompatDialog {
    public ConfirmCancelDialog(Context c) {
        super(c, R.style.hm);
        setContentView(R.layout.e_);
        setCanceledOnTouchOutside(false);
        findViewById(ViewIds.tv_cancel).setOnClickListener(new YDialogCloseListener(this));
        findViewById(ViewIds.tv_ok).setOnClickListener(new YDialogDismissListener(this));
    }
}
