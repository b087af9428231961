/*
 * Shows UpdateChecker's update dialog whenever it runs, using one static shared instance.
 */
package app.dialog.manager;

import app.image.UpdateChecker;

public final class ReleaseRunnable implements Runnable {
    public static final ReleaseRunnable instance = new ReleaseRunnable();

    @Override
    public final void run(){
        UpdateChecker.INSTANCE.showUpdateDialog();
    }

}
