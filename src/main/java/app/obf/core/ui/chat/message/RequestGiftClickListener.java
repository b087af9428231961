/*
 * Forwards a click to the listener the given RequestGiftDialog holds at click time, so a listener
 * set after construction still receives it. If that listener is null, nothing is called.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

public final class RequestGiftClickListener implements View.OnClickListener {
    public final RequestGiftDialog dialog;

    public RequestGiftClickListener(RequestGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RequestGiftDialog.OnRequestGiftListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onRequest();
        }

    }
}
