/*
 * A Runnable that, when run, reports a long press of FunmeEvenntFrameLayout to the layout's
 * listener field, passing the layout. When no listener is set, running it does nothing.
 */
package app.chat.widget;

import com.melvalia.xmeet.chat.ui.FunmeEvenntFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FrameLayoutRunnable implements Runnable {
    public final FunmeEvenntFrameLayout layout;

    @Override
    public final void run() {
        FunmeEvenntFrameLayout layout = this.layout;
        int i = FunmeEvenntFrameLayout.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(layout, "this$0");
        // The listener is read at run time, not when the Runnable is built.
        FunmeEvenntFrameLayout.PressListener pressListener = layout.listener;
        if (pressListener != null) {
            pressListener.onLongPress(layout);
        }
    }

    public FrameLayoutRunnable(FunmeEvenntFrameLayout funmeEvenntFrameLayout) {
        this.layout = funmeEvenntFrameLayout;
    }
}
