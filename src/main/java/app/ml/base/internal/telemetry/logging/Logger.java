package app.ml.base.internal.telemetry.logging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.ml.base.internal.common.version.VersionRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Logs the telemetry events of one library; lastLogTimes holds when each event type was last
 * logged, for rate limiting, and version resolves the library's version in the background.
 */
public final class Logger {
    private static final String TAG = "MlKitTelemetry";
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "MlKitTelemetry");
        thread.setDaemon(true);
        return thread;
    });

    public final String libraryName;
    public final LoggerConfig config;
    public final Map<EventType, Long> lastLogTimes = new ConcurrentHashMap<>();
    public final Task<String> version;

    public Logger(LoggerConfig config) {
        this.config = config;
        this.libraryName = config.libraryName;
        this.version = Tasks.call(BACKGROUND,
                () -> VersionRegistry.instance.getVersion(libraryName));
    }

    /** Writes one event; nothing is written when the configuration disables sending. */
    public void log(LogEventWrapper event, EventType eventType, String libraryVersion) {
        if (!config.enableFirelog) {
            return;
        }
        Log.d(TAG, libraryName + " " + libraryVersion + " " + eventType + " (type "
                + config.firelogEventType + "/" + event.code + "): " + event.imageEvent);
    }
}
