package app.ui.dialog3;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.common.res.IdRes;
import app.common.res.LayoutRes;
import app.res.StyleRes;

public final class NetworkErrorDialog extends AppCompatDialog {

    // Shared by all instances so that only one network error dialog is shown at a time.
    public static boolean showing;

    /**
     * Unlike the other dialogs, this one leaves the window width and height as they are.
     */
    public NetworkErrorDialog(Context context) {
        super(context, StyleRes.DefaultDialogTheme);
        WindowManager.LayoutParams lp = null;

        if (getWindow() != null) {
            lp = getWindow().getAttributes();
        }

        if (getWindow() != null) {
            getWindow().setAttributes(lp);
        }
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable());
        }
        setCanceledOnTouchOutside(false);
        setContentView(LayoutRes.dialog_network_error);
        ((TextView) this.findViewById(IdRes.tv_ok)).setOnClickListener(new NetworkErrorDismissListener(this));
    }

    @Override
    public void show() {
        // Showing a second instance while one is up does nothing, and it is not shown later
        // either.
        if (!showing) {
            showing = true;
            try {
                super.show();
            } catch (RuntimeException e) {
                showing = false;
                throw e;
            }
        }
    }

    @Override
    public void dismiss() {
        // The flag is reset here, or when the window goes away, so another network error dialog can show.
        showing = false;
        super.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        showing = false;
        super.onDetachedFromWindow();
    }

}
