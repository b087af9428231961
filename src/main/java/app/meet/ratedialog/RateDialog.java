/*
 * A non-cancelable-by-outside-touch rating dialog with an OK button and a star button, each
 * handled by its own listener. The static dialogShowing flag is shared by all instances. It
 * ensures only one RateDialog is shown through show at a time.
 */
package app.meet.ratedialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RateDialog extends AppCompatDialog {
    /**
     * Shared across instances. If dialogs A and B exist and A.show() runs, B.show() is ignored
     * until A.dismiss() clears the flag.
     */
    public static boolean dialogShowing;
    public Function0<Unit> onOkCallback;
    public Function0<Unit> onStarCallback;

    public RateDialog(Context context) {
        super(context, R.style.g1);
        Intrinsics.checkNotNullParameter(context, "context");
        final Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        final Window window2 = this.getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
        Window window3 = this.getWindow();
        if (window3 != null) {
            // A ColorDrawable built with no color is transparent, so only the layout's own
            // background shows.
            window3.setBackgroundDrawable((new ColorDrawable()));
        }
        super.setCanceledOnTouchOutside(false);
        super.setContentView(R.layout.f7);
        ((TextView) this.findViewById(ViewIds.tv_ok))
                .setOnClickListener(new OkClickListener(this));
        ((TextView) this.findViewById(ViewIds.tv_star))
                .setOnClickListener(new StarClickListener(this));
    }

    @Override
    public final void show() {
        // A second show call on any instance while one is visible does nothing.
        if (!dialogShowing) {
            dialogShowing = true;
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        // Cleared before the base dismiss, so listeners that show a dialog from their callback are
        // not blocked.
        dialogShowing = false;
        super.dismiss();
    }
}
