/*
 * Message dialog sized to full width and content height and centered on screen, whose cancel
 * button dismisses it. Mode 0 shows the R.string.aeh message and any other mode shows the
 * R.string.gb one.
 */
package d.Ooo.OO.p.Oo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.res2.ViewIds;

import com.funme.lite.R;

public final class TipDialog extends Dialog {
    public TipDialog(Context context, int mode) {
        super(context, R.style.hm);
        int layoutId = R.layout.em;
        setContentView(layoutId);
        Window window = getWindow();
        // Without a window, attributes stay null and each sizing step is skipped. Here -1 is
        // MATCH_PARENT, -2 is WRAP_CONTENT and 17 is CENTER.
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) {
            attributes.width = -1;
        }
        if (attributes != null) {
            attributes.height = -2;
        }
        if (attributes != null) {
            attributes.gravity = 17;
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setAttributes(attributes);
        }
        ((Button) findViewById(ViewIds.btn_cancel)).setOnClickListener(new DismissClickListener(this));
        if (mode == 0) {
            ((TextView) findViewById(ViewIds.tv_text)).setText(context.getString(R.string.aeh));
        } else {
            ((TextView) findViewById(ViewIds.tv_text)).setText(context.getString(R.string.gb));
        }
    }
}
