/*
 * Each run posts an IntValueHolder carrying 0 on the default EventBus; a static shared instance is
 * provided.
 */
package app.dialog.manager;

import app.obf.core.util.IntValueHolder;

public final class RefreshOffRunnable implements Runnable {
    public static final RefreshOffRunnable instance = new RefreshOffRunnable();

    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(0));
    }
}
