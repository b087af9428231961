/*
 * Shows a full-window confirmation dialog. Its reject view and its OK button each get a listener
 * built from this dialog. Callers set onConfirm, a public field holding a no-argument callback.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends AppCompatDialog {
    public Function0<Unit> onConfirm;

    public ConfirmDialog(Context context) {
        super(context, R.style.g1);
        // Width and height of -1 are MATCH_PARENT, so the window fills the screen. Both are set on
        // the attributes before setAttributes applies them.
        Window window = getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }

        if (attributes != null) {
            attributes.width = -1;
        }

        if (attributes != null) {
            attributes.height = -1;
        }

        window = getWindow();
        if (window != null) {
            window.setAttributes(attributes);
        }

        window = getWindow();
        if (window != null) {
            // A ColorDrawable made with no argument has color 0, which is fully transparent, so
            // only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }

        setCanceledOnTouchOutside(false);
        // The content is set after the window setup. The two views looked up below must exist in
        // this layout, or the cast and the setOnClickListener call fail on null.
        setContentView(R.layout.fm);
        ((TextView) findViewById(ViewIds.tv_reject)).setOnClickListener(new VDialogCloseListener(this));
        ((TextView) findViewById(ViewIds.btn_ok)).setOnClickListener(new VCallbackListener(this));
    }
}
