/*
 * Posts an IntValueHolder with value 1 on the default EventBus; a static instance is provided for
 * reuse.
 */
package app.dialog.manager;

import app.obf.core.util.IntValueHolder;

public final class ReloadOnRunnable implements Runnable {
    public static final ReloadOnRunnable instance = new ReloadOnRunnable();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(1));
    }
}
