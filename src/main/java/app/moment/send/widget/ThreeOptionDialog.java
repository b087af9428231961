/*
 * Centred, full-width dialog with three buttons, whose ids name save draft, keep edit and discard
 * post, each tied to a nullable callback field. Every button dismisses the dialog first and then
 * runs its callback. Each callback field is read at click time, so callers can assign the actions
 * after construction, and a null action makes that button a plain dismiss.
 */
package app.moment.send.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.funme.lite.R;

import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThreeOptionDialog extends Dialog {
    public Function0<Unit> saveDraftAction;
    public Function0<Unit> keepEditAction;
    public Function0<Unit> discardAction;

    public ThreeOptionDialog(@NonNull Context context) {
        super(context, R.style.hm);

        setContentView(R.layout.fx);

        // The window setup matches ConfirmDialog: when getWindow is null the layout changes are
        // skipped; otherwise the width fills the parent, the height wraps the content and the
        // dialog is centred.
        Window dialogWindow = getWindow();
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
            window.setAttributes(lp);
        }

        final TextView tv_save_draft = findViewById(ViewIds.tv_save_draft);
        tv_save_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means each callback always runs after this dialog has been
                // asked to close, and all three buttons behave the same way.
                dismiss();

                if(saveDraftAction != null){
                    saveDraftAction.invoke();
                }
            }
        });

        final TextView tv_keep_edit = findViewById(ViewIds.tv_keep_edit);
        tv_keep_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if(keepEditAction != null){
                    keepEditAction.invoke();
                }
            }
        });

        final TextView tv_discard_post = findViewById(ViewIds.tv_discard_post);
        tv_discard_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if(discardAction != null){
                    discardAction.invoke();
                }
            }
        });
    }
}
