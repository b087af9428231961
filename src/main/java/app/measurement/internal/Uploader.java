package app.measurement.internal;

/**
 * The measurement service's engine and its components, set up by InitTask on the worker thread.
 */
public abstract class Uploader extends ServiceManager {
    public final ServiceContext runtime;
    public PlayStoreVersionChecker versionChecker;
    public CommentClickCallback commentClickCallback;
    public UploadPreferences preferences;
    public BuyDialog buyDialog;
    public UploadComponent uploadComponent;
    public UploadWorker uploadWorker;
    public UploadNotifier uploadNotifier;
    public int initializedComponents;
    public int totalComponents;
    public boolean initialized;
    public boolean started;

    public Uploader(MeasurementManager measurementManager, ServiceContext runtime) {
        super(measurementManager);
        this.runtime = runtime;
    }

    public static void checkInitialized(UploaderComponent component) {
        if (component == null) {
            throw new IllegalStateException("Uploader component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public final ExceptionReporter scheduler() {
        return measurementManager.getEventStore();
    }

    public final ExceptionReporter getScheduler() {
        return measurementManager.getEventStore();
    }

    public final AnalyticsLogger logger() {
        return measurementManager.getLogger();
    }

    public final AnalyticsLogger getLogger() {
        return measurementManager.getLogger();
    }

    public final AppConfig config() {
        return measurementManager.config;
    }

    public final Clock clock() {
        return measurementManager.clock;
    }

    public final void assertOnWorker() {
        scheduler().checkWorkerThread();
    }

    public final void ensureInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Uploader not initialized");
        }
    }

    /** On the worker, once every component is set up: the engine takes calls from now on. */
    public final void start() {
        assertOnWorker();
        started = true;
        logger().info.log("Measurement service started. first run", preferences.firstRunTime.get());
    }
}
