/*
 * Posts an IntValueHolder with value 0 on the default EventBus; a static instance is provided for
 * reuse.
 */
package app.dialog.manager;

import app.obf.core.util.IntValueHolder;

public final class ReloadOffRunnable implements Runnable {
    public static final ReloadOffRunnable instance = new ReloadOffRunnable();

    @Override
    public final void run(){
        org.greenrobot.eventbus.EventBus.getDefault().post(new IntValueHolder(0));
    }
}
