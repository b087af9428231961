/*
 * Runnable that calls onBackPressed on the bridge activity, so a back action can be posted to run
 * later, for example on the UI thread.
 */
package app.webbridge;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class BackPressRunnable implements Runnable {
    public final JsBridgeActivity presenter;

    public BackPressRunnable(final JsBridgeActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final JsBridgeActivity presenter = this.presenter;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.onBackPressed();
    }
}
