/*
 * Click handler that dismisses the AppCompatDialog it was built with.
 */
package decoration.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener2 implements View.OnClickListener {
    public final AppCompatDialog dialog;

    public DismissClickListener2(AppCompatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog appCompatDialog = this.dialog;
        // A null dialog throws here instead of reaching dismiss.
        Intrinsics.checkNotNullParameter(appCompatDialog, "this$0");
        appCompatDialog.dismiss();
    }
}
