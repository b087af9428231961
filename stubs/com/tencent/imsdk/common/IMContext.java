// Stand-in for com.tencent.imsdk.common.IMContext of the Tencent IM SDK (an internal class of SDK
// versions newer than the served imsdk 5.1.62): runs the SDK's results on the main thread, where
// the app updates its screens.
package com.tencent.imsdk.common;

import android.os.Handler;
import android.os.Looper;

public class IMContext {
    private static final IMContext INSTANCE = new IMContext();

    private Handler mainHandler;

    public static IMContext getInstance() {
        return INSTANCE;
    }

    /** Posts task to the main looper. */
    public void runOnMainThread(Runnable task) {
        synchronized (this) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
