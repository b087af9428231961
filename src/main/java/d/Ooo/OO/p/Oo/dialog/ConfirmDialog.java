/*
 * Confirmation dialog whose ok view dismisses it and then calls listener, and whose cancel view
 * only dismisses it. listener is public, assigned after construction and read at click time, so
 * while it is null, ok simply closes the dialog.
 */
package d.Ooo.OO.p.Oo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;

public final class ConfirmDialog extends Dialog {
    public OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.hm);
        setContentView(R.layout.gb);
        ((TextView) findViewById(ViewIds.tv_ok)).setOnClickListener(new OkClickListener(this));
        ((TextView) findViewById(ViewIds.tv_cancel)).setOnClickListener(new CancelClickListener(this));
    }
}
