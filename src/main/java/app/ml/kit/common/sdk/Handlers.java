package app.ml.kit.common.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The shared handler on the main thread that deferred work is posted to.
 */
public final class Handlers {
    private static Handlers instance;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Handlers getInstance() {
        if (instance == null) {
            instance = new Handlers();
        }
        return instance;
    }
}
