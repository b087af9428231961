// Stand-in for com.faceunity.nama.utils.ThreadHelper of the FaceUnity beauty SDK (not served):
// runs work off the main thread on one shared background thread.
package com.faceunity.nama.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fu-worker");
        t.setDaemon(true);
        return t;
    });

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
