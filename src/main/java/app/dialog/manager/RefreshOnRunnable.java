/*
 * Each run posts an IntValueHolder carrying 1 on the default EventBus; a static shared instance is
 * provided.
 */
package app.dialog.manager;

import app.obf.core.util.IntValueHolder;

public final class RefreshOnRunnable implements Runnable {
    public static final RefreshOnRunnable instance = new RefreshOnRunnable();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(1));
    }

}
