/*
 * Dialog built with a fixed style resource, setting its fixed layout as content during
 * construction.
 */
package d.Ooo.OO.v0.dialog;

import android.app.Dialog;
import android.content.Context;

import com.funme.lite.R;

public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context c) {
        super(c, R.style.g5);
        setContentView(R.layout.g5);
    }
}
