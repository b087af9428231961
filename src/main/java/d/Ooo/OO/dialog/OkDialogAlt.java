/*
 * Full-width dialog built from layout f1. Its tv_ok view dismisses it through OkDialogAltListener,
 * which is registered in onCreate after setContentView, so the view lookup can find the button.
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

public final class OkDialogAlt extends AppCompatDialog {
    public OkDialogAlt(Context context) {
        super(context, R.style.hm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.f1);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            // MATCH_PARENT width (-1), applied through the setAttributes call that follows; the
            // steps are skipped when getWindow returns null.
            params.width = -1;
        }

        Window window2 = this.getWindow();
        if (window2 != null) {
            window2.setAttributes(params);
        }

        TextView textView = (TextView) this.findViewById(ViewIds.tv_ok);
        textView.setOnClickListener(new OkDialogAltListener(this));
    }

}
