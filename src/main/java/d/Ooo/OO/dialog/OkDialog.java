/*
 * Full-width dialog built from layout g9. Its tv_ok view dismisses it through OkDialogListener,
 * which is attached in onCreate once the content view exists.
 */
package d.Ooo.OO.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;

import app.res2.ViewIds;

public final class OkDialog extends AppCompatDialog {
    public OkDialog(Context context) {
        super(context, R.style.hm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.g9);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            // -1 is MATCH_PARENT. setAttributes below writes the widened params back to the
            // window; when there is no window, nothing changes.
            params.width = -1;
        }

        Window window2 = this.getWindow();
        if (window2 != null) {
            window2.setAttributes(params);
        }

        TextView textView = (TextView) this.findViewById(ViewIds.tv_ok);
        textView.setOnClickListener(new OkDialogListener(this));
    }
}
