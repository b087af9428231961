/*
 * NetworkErrorDialog attaches this to tv_ok; its dismiss() also clears the shared showing flag, so
 * a later dialog can appear.
 */
package app.ui.dialog3;

import android.view.View;

// Dismisses the network error dialog.
public final class NetworkErrorDismissListener implements View.OnClickListener {

    public final NetworkErrorDialog dialog;

    public NetworkErrorDismissListener(NetworkErrorDialog networkErrorDialog) {
        this.dialog = networkErrorDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
