/*
 * Shows a fixed layout as a dialog that outside touches cannot cancel. Only its close icon is
 * wired, to a listener built from this dialog.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;

public final class ImageCloseDialog extends AppCompatDialog {
    public ImageCloseDialog(Context c) {
        super(c, R.style.hm);
        setContentView(R.layout.e7);
        setCanceledOnTouchOutside(false);
        findViewById(ViewIds.iv_close).setOnClickListener(new RDialogCloseListener(this));
    }
}
