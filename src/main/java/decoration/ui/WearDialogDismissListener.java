/*
 * A click listener that dismisses the dialog it was given; one instance is tied to one dialog.
 */
package decoration.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lambda替代类：点击关闭WearDialog
 */
public final class WearDialogDismissListener implements View.OnClickListener {
    public final WearDialog dialog;
    
    public WearDialogDismissListener(WearDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        AppCompatDialog this$0 = dialog;
        // A null dialog fails here with an exception on click, before dismiss.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
