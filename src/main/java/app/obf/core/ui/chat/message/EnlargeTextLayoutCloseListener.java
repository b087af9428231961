/*
 * Click handler set on the enlarge dialog's outer layout; it dismisses the owning
 * EnlargeTextDialog and fails at once if owner is null.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击布局关闭对话框的监听器
 */
public final class EnlargeTextLayoutCloseListener implements View.OnClickListener {
    public final EnlargeTextDialog owner;

    public EnlargeTextLayoutCloseListener(
            EnlargeTextDialog owner
    ) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        EnlargeTextDialog dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
