/*
 * Each run advances the view's counter modulo 3 and sets the view's text to its tip plus one, two
 * or three middle dots, so posting it repeatedly animates a dots suffix.
 */
package app.call.invite;

import com.melvalia.xmeet.ag.ui.CallSoonView;

import kotlin.jvm.internal.Intrinsics;

public final class CallSoonTicker implements Runnable {
    public final CallSoonView view;

    public CallSoonTicker(CallSoonView callSoonView) {
        this.view = callSoonView;
    }

    @Override
    public final void run() {
        CallSoonView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // Append one to three dots in turn
        int step = ++view.counter % 3;
        // Storing the wrapped value keeps counter in 0..2; from 0 the runs show two, three, then
        // one dot.
        view.counter = step;
        if (step == 0) {
            view.setText(view.tip + " \u00b7");
        } else if (step == 1) {
            view.setText(view.tip + " \u00b7\u00b7");
        } else if (step == 2) {
            view.setText(view.tip + " \u00b7\u00b7\u00b7");
        }
    }
}
