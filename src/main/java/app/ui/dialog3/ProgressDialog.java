/*
 * Builds the spinner layout once in the constructor and keeps the constructing context, so show()
 * can check an Activity host's state each time and be called repeatedly while the dialog is
 * already up.
 */
package app.ui.dialog3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDialog;

import app.res.StyleRes;

/**
 * A spinner over the screen while work runs; back and outside taps do not close it.
 */
public final class ProgressDialog extends AppCompatDialog {
    /**
     * Only checked in show() when it is an Activity; any other context is shown without a check.
     */
    private final Context host;

    public ProgressDialog(Context context) {
        super(context, StyleRes.DefaultDialogTheme);
        this.host = context;
        if (getWindow() != null) {
            // A ColorDrawable with no colour set is transparent, so the window paints nothing
            // behind the spinner.
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        FrameLayout root = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
    }

    @Override
    public void show() {
        // A finishing or destroyed activity cannot host the window.
        if (host instanceof Activity && (((Activity) host).isFinishing() || ((Activity) host).isDestroyed())) {
            return;
        }
        // Calling show() again while visible does nothing.
        if (!isShowing()) {
            super.show();
        }
    }
}
