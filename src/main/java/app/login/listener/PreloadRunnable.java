/*
 * Stateless Runnable, shared through the INSTANCE singleton, that asks UpdateChecker to show its
 * update dialog each time it runs.
 */
package app.login.listener;

import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity;

import app.image.UpdateChecker;

import kotlin.reflect.KProperty;

public final class PreloadRunnable implements Runnable {
    /**
     * One shared instance is enough because the runnable holds no state.
     */
    public static final PreloadRunnable INSTANCE = new PreloadRunnable();

    @Override
    public final void run() {
        UpdateChecker.INSTANCE.showUpdateDialog();
    }
}
