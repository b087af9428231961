package app.webbridge;

import i.u.oo.e_2;
import i.z.f_2;

/**
 * Runs the bridge activity's back handling, unlike FinishActivityRunnable, which finishes the
 * activity outright.
 */
public final class BackPressRunnable implements Runnable {
    public final JsBridgeActivity presenter;

    public BackPressRunnable(final JsBridgeActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        final JsBridgeActivity presenter = this.presenter;
        final f_2<Object>[] $$delegatedProperties = JsBridgeActivity.$$delegatedProperties;
        e_2.ooO(presenter, "this$0");
        presenter.onBackPressed();
    }
}
