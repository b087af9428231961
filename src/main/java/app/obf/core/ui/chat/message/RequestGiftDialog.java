/*
 * Shows a fixed request-gift layout as a dialog. Its OK view calls the OnRequestGiftListener
 * stored in listener through RequestGiftClickListener. Its close icon gets a listener built from
 * this dialog.
 */
package app.obf.core.ui.chat.message;

import android.app.Dialog;
import android.content.Context;

import com.funme.lite.R;

import app.res2.ViewIds;

public final class RequestGiftDialog extends Dialog {
    public RequestGiftDialog.OnRequestGiftListener listener;

    public RequestGiftDialog(Context c) {
        super(c, R.style.hm);
        setContentView(R.layout.e9);
        findViewById(ViewIds.tv_ok).setOnClickListener(new RequestGiftClickListener(this));
        findViewById(ViewIds.iv_request_gift_close).setOnClickListener(new WDialogCloseListener(this));
    }

    public interface OnRequestGiftListener {
        void onRequest();
    }
}
