/*
 * Non-cancelable dialog offering three choices: cancel, replace and upload. onCreate inflates the
 * layout, sizes the window to 72% of the screen width and registers the dialog itself as the click
 * listener of all three text views. onClick compares the clicked view with each text view and runs
 * the matching callback. The owner assigns onUpload, onReplace and onCancel. A null callback only
 * dismisses.
 */
package app.meet.edit.listeners;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.funme.lite.R;

import app.res2.ViewIds;
import app.ui.widget.cell.metrics.ScreenMetrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoOptionsDialog extends Dialog implements View.OnClickListener {
    /**
     * Each of the three callbacks may stay null. The dialog then just closes for that choice.
     */
    public Function0<Unit> onUpload;
    public Function0<Unit> onReplace;
    public Function0<Unit> onCancel;

    public PhotoOptionsDialog(Context context) {
        super(context, R.style.hm);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Views are matched by identity against fresh findViewById lookups, so only the three
        // wired text views trigger anything.
        if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_cancel))) {
            Function0<Unit> function0 = this.onCancel;
            if (function0 != null) {
                // Cancel runs its callback before dismissing. Replace and upload dismiss first, so
                // their callbacks run with the dialog already dismissed.
                function0.invoke();
            }
            dismiss();
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_replace))) {
            dismiss();
            Function0<Unit> function02 = this.onReplace;
            if (function02 != null) {
                function02.invoke();
            }
        } else if (Intrinsics.areEqual(view, (TextView) findViewById(ViewIds.tv_upload))) {
            dismiss();
            Function0<Unit> function03 = this.onUpload;
            if (function03 != null) {
                function03.invoke();
            }
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.e6);
        // With setCancelable(false), back presses and outside taps do not close it; only the three
        // options do.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            // The width is truncated to an int. For example, a 1080-pixel-wide screen gives 777
            // pixels (777.6).
            attributes.width = (int) (ScreenMetrics.displayMetrics.widthPixels * 0.72);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Writing the attributes back applies the new width. With no window, nothing changes.
            window2.setAttributes(attributes);
        }
        ((TextView) findViewById(ViewIds.tv_cancel)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_upload)).setOnClickListener(this);
        ((TextView) findViewById(ViewIds.tv_replace)).setOnClickListener(this);
    }
}
