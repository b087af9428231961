/*
 * Click handler that dismisses its EnlargeTextDialog; it fails at once if it was built with a null
 * owner.
 */
package app.obf.core.ui.chat.message;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击文本关闭对话框的监听器
 */
public final class EnlargeTextCloseListener implements View.OnClickListener {
    public final EnlargeTextDialog owner;

    public EnlargeTextCloseListener(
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
