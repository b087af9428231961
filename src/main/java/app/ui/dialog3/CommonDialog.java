/*
 * Builds a full-screen two-button dialog with a transparent background from the dialog_common
 * layout, and lets callers fill in the title, message and button texts before showing it. The
 * constructor wires btn_ok and btn_cancel to OkClickListener and CancelClickListener. Those
 * listeners read okCallback or cancelCallback at click time and then dismiss, so the callbacks may
 * be assigned at any point before a click. show() declines to display when the hosting Activity is
 * finishing or destroyed.
 */
package app.ui.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import app.common.res.IdRes;
import app.common.res.LayoutRes;
import app.res.StyleRes;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommonDialog extends AppCompatDialog {

    /**
     * Invoked by OkClickListener before the dialog is dismissed; null means the ok button only
     * closes the dialog.
     */
    public Function0<Unit> okCallback;
    public Function0<Unit> cancelCallback;

    public CommonDialog(Context context) {
        super(context, StyleRes.DefaultDialogTheme);
        // Each window step is guarded separately; with no window, no size or background is
        // applied.
        WindowManager.LayoutParams lp = null;

        if (getWindow() != null) {
            lp = getWindow().getAttributes();
        }

        if (lp != null) {
            // -1 is MATCH_PARENT, so the window fills the screen width and, just below, its
            // height.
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
        // The layout must be set first, because the listener wiring below looks up btn_ok and
        // btn_cancel, which exist only after inflation.
        setContentView(LayoutRes.dialog_common);
        ((TextView) this.findViewById(IdRes.btn_ok)).setOnClickListener(new OkClickListener(this));
        ((TextView) this.findViewById(IdRes.btn_cancel)).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Setting the message also forces tv_message to VISIBLE, so it appears even if the layout
     * hides it.
     */
    public final void setMessage(String string) {
        ((TextView) this.findViewById(IdRes.tv_message)).setText(string);
        ((TextView) this.findViewById(IdRes.tv_message)).setVisibility(View.VISIBLE);
    }

    public final void setMessageRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.tv_message)).setText(n);
        ((TextView) this.findViewById(IdRes.tv_message)).setVisibility(View.VISIBLE);
    }

    public final void setOkText(String string) {
        ((TextView) this.findViewById(IdRes.btn_ok)).setText(string);
    }

    public final void setCancelText(String string) {
        ((TextView) this.findViewById(IdRes.btn_cancel)).setText(string);
    }

    public final void setOkTextRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.btn_ok)).setText(n);
    }

    public final void setOkTextColor(@ColorRes int n) {
        final TextView textView = findViewById(IdRes.btn_ok);
        final TextView okButton = textView;
        ViewExtKt.setTextColorRes(okButton, n);
    }

    @Override
    public void show() {
        Context host = getContext();
        while (host instanceof ContextWrapper && !(host instanceof Activity)) host = ((ContextWrapper) host).getBaseContext();
        // A finishing or destroyed Activity gets no dialog; for a context that is not an Activity,
        // the dialog is shown normally.
        if (host instanceof Activity &&
                (((Activity) host).isFinishing() || ((Activity) host).isDestroyed())
        ) {
            return;
        }
        super.show();
    }

    public final void setCancelTextRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.btn_cancel)).setText(n);
    }

    public final void setTitle(String string) {
        ((TextView) this.findViewById(IdRes.tv_title)).setText(string);
        ((TextView) this.findViewById(IdRes.tv_title)).setVisibility(View.VISIBLE);
    }

    public final void setTitleRes(@StringRes int n) {
        ((TextView) this.findViewById(IdRes.tv_title)).setText(n);
        ((TextView) this.findViewById(IdRes.tv_title)).setVisibility(View.VISIBLE);
    }

    /**
     * setMessage, setCancelTextRes and setOkTextRes under the names the chat settings screen uses
     * (its block dialog passes the texts the chat's own block dialog sets by these names).
     */
    public final void setTitleText(String string) {
        setMessage(string);
    }

    public final void setContentText(@StringRes int n) {
        setCancelTextRes(n);
    }

    public final void setConfirmText(@StringRes int n) {
        setOkTextRes(n);
    }
}
