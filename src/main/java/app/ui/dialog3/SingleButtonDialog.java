/*
 * Builds a full-screen single-button dialog from dialog_single_common. Its ok button runs
 * confirmCallback through SingleButtonClickListener and then dismisses the dialog, unless
 * dismissOnConfirm is false. Touches outside and back presses are ignored, so the dialog closes
 * only through its buttons or a direct dismiss() call. setCancelTextRes adds an optional second
 * button that just closes the dialog. show() skips display for a finishing or destroyed Activity.
 */
package app.ui.dialog3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import app.common.res.IdRes;
import app.common.res.LayoutRes;
import app.res.StyleRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingleButtonDialog extends AppCompatDialog {

    public Function0<Unit> confirmCallback;
    /**
     * Read by SingleButtonClickListener after the callback runs; false keeps the dialog open so
     * the callback can decide when to close it.
     */
    public boolean dismissOnConfirm = true;

    public SingleButtonDialog(Context context) {
        super(context, StyleRes.DefaultDialogTheme);
        WindowManager.LayoutParams lp = null;

        if (getWindow() != null) {
            lp = getWindow().getAttributes();
        }

        // -1 is MATCH_PARENT, so the window spans the full width and height once the attributes
        // are written back.
        if (lp != null) {
            lp.width = -1;
        }

        if (lp != null) {
            lp.height = -1;
        }

        if (getWindow() != null) {
            getWindow().setAttributes(lp);
        }

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }

        setCanceledOnTouchOutside(false);
        // The ok button is wired after the layout is set, since btn_ok exists only once the layout
        // is inflated.
        setContentView(LayoutRes.dialog_single_common);
        ((TextView) this.findViewById(IdRes.btn_ok)).setOnClickListener(new SingleButtonClickListener(this));
    }


    @Override
    public void show() {
        // The check applies only when getContext() is itself an Activity; any other context goes
        // straight to showing.
        if (this.getContext() instanceof Activity &&
                (((Activity) this.getContext()).isFinishing() || ((Activity) this.getContext()).isDestroyed())) {
            return;
        }

        try {
            super.show();
        } catch (Exception e) {
            // A failure to show the dialog is ignored.
        }
    }


    public final void setTitleRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.tv_title)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(IdRes.tv_title)).setText(n);
    }

    public final void setMessageRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.tv_message)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(IdRes.tv_message)).setText(n);
    }

    public final void setMessage(String string) {
        ((TextView) this.findViewById(IdRes.tv_message)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(IdRes.tv_message)).setText(string);
    }

    public final void setOkTextRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.btn_ok)).setText(n);
    }

    /** Shows the cancel button with this text; pressing it closes the dialog. */
    public final void setCancelTextRes(@StringRes int n) {
        TextView cancel = (TextView) this.findViewById(IdRes.btn_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setText(n);
        // Each call replaces the cancel button's listener, and that listener dismisses without
        // running confirmCallback or any other callback.
        cancel.setOnClickListener(view -> dismiss());
    }

    public final void setTitle(String string) {
        ((TextView) this.findViewById(IdRes.tv_title)).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(IdRes.tv_title)).setText(string);
    }

    public final void setOkText(String string) {
        ((TextView) this.findViewById(IdRes.btn_ok)).setText(string);
    }

    // Back presses do not close this dialog.
    @Override
    public void onBackPressed() {
    }

    /** setTitle under the name the greeting check uses. */
    public final void setTitleText(String string) {
        setTitle(string);
    }
}
