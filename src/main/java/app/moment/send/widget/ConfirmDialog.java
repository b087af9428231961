/*
 * Single-button dialog styled with R.style.hm that shows a fixed app string and runs an optional
 * callback when the OK button is tapped.
 */
package app.moment.send.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.funme.lite.R;

import app.res2.ViewIds;
import app.util.ViewExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends Dialog {
    /**
     * This is null until a caller assigns it. ConfirmDialogClickListener reads it at click time,
     * so it can be set after construction.
     */
    public Function0<Unit> onConfirmAction;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.hm);

        setContentView(R.layout.f3);

        Window dialogWindow = getWindow();
        // getWindow may return null, and in that case the width, height and gravity changes are
        // all skipped.
        WindowManager.LayoutParams lp = dialogWindow != null ? dialogWindow.getAttributes() : null;
        if(lp != null){
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if(lp != null){
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if(lp != null){
            lp.gravity = Gravity.CENTER;
        }

        Window window = getWindow();
        if(window != null){
            // Writing the params back applies the full width, content height and centring.
            window.setAttributes(lp);
        }

        final TextView okButton = findViewById(ViewIds.btn_ok);
        okButton.setOnClickListener(new ConfirmDialogClickListener(this));

        final TextView descriptionText = findViewById(ViewIds.tv_des);
        descriptionText.setText(ViewExtKt.getAppString(R.string.afr));
    }
}
