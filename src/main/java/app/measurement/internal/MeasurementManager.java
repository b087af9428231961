/*
 * Builds and holds every component of the app-side measurement engine, passing the manager to each
 * constructor so components can reach one another through it. The constructor creates and
 * initializes them in a fixed order, and the many getters are aliases that return the same few
 * instances. Two static methods always throw, marking operations this process does not perform.
 */
package app.measurement.internal;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import app.common.util.ElapsedRealtimeClock;
import vendor.analytics.sdk.core.common.util.RuntimeConfig;

/**
 * The measurement engine of one app process: creates its components and hands them out.
 */
public final class MeasurementManager implements Component {
    public final Context context;
    public final Clock clock;
    public final AppConfig config;
    public final AppConfig appConfig;
    /** A log tag to use instead of "FA"; null for the default. */
    public String logTagOverride;
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AnalyticsLogger logger;
    public final ExceptionReporter exceptionReporter;
    public final SessionStorage storage;
    public final BundleUtils utils;
    public final ComponentDelegate appComponent;
    public final ScreenTracker screenTracker;
    public final ScreenTimer screenTimer;
    public final SessionTracker sessionTracker;
    public final EventDispatcher eventDispatcher;
    public final AppMeasurementContext scion;

    public MeasurementManager(Context context) {
        // The application context lives as long as the process, so holding it does not keep an
        // Activity alive. The given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clock = ElapsedRealtimeClock.INSTANCE;
        this.config = new AppConfig(this.context);
        // config and appConfig are the same AppConfig, offered under two names.
        this.appConfig = this.config;
        this.logger = new AnalyticsLogger(this);
        // The logger comes first so that components built after it can log while they initialize.
        this.logger.tryInitialize();
        this.exceptionReporter = new ExceptionReporter(this);
        // The order below matters. A component that reaches through the manager during its own
        // initialize reads null for any field assigned after it, because those constructors have
        // not run yet.
        this.exceptionReporter.initialize();
        this.storage = new SessionStorage(this);
        this.storage.initialize();
        this.utils = new BundleUtils(this);
        this.appComponent = this.utils;
        this.screenTimer = new ScreenTimer(this);
        this.screenTracker = new ScreenTracker(this);
        this.screenTracker.initialize();
        this.sessionTracker = new SessionTracker(this);
        this.sessionTracker.initialize();
        this.eventDispatcher = new EventDispatcher(this);
        this.eventDispatcher.initialize();
        this.scion = new AppMeasurementContext(this);
        this.scion.initialize();
    }

    /** Called where only the service side may run; this process is the client. */
    public static void ensureSupported() {
        // Always throws, so any call site fails hard instead of silently doing nothing.
        throw new IllegalStateException("Not supported in the app's process");
    }

    /** Called where the install referrer result would be stored, which the client side never does. */
    public static void verifyInitialized() {
        throw new IllegalStateException("Install referrer results are stored by the service only");
    }

    @Override
    public AnalyticsLogger getLogger() {
        return logger;
    }

    public AnalyticsLogger logger() {
        return logger;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Returns the scheduler under the name the Component interface uses; getTaskRunner and
     * scheduler return the same object.
     */
    @Override
    public ExceptionReporter getEventStore() {
        return exceptionReporter;
    }

    public ExceptionReporter getTaskRunner() {
        return exceptionReporter;
    }

    public ExceptionReporter scheduler() {
        return exceptionReporter;
    }

    @Override
    public Clock getClock() {
        return clock;
    }

    @Override
    public RuntimeConfig getConfig() {
        return config;
    }

    public AppConfig appInfo() {
        return appConfig;
    }

    public AppConfig getAppInfo() {
        return appConfig;
    }

    public SessionStorage storage() {
        return storage;
    }

    public SessionStorage getStorage() {
        return storage;
    }

    public SessionStorage getSessionStorage() {
        return storage;
    }

    public BundleUtils utils() {
        return utils;
    }

    public BundleUtils getUtils() {
        return utils;
    }

    /**
     * Each BundleUtils getter returns utils, which appComponent also holds.
     */
    public BundleUtils componentDelegate() {
        return utils;
    }

    public BundleUtils getComponentDelegate() {
        return utils;
    }

    public BundleUtils getResultSender() {
        return utils;
    }

    public ScreenTracker getParamBuilder() {
        return screenTracker;
    }

    public ScreenTimer screenTimer() {
        return screenTimer;
    }

    public ScreenTimer getScreenTimer() {
        return screenTimer;
    }

    public SessionTracker getEngagementMonitor() {
        return sessionTracker;
    }

    public EventDispatcher eventDispatcher() {
        return eventDispatcher;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public EventDispatcher dispatcher() {
        return eventDispatcher;
    }

    public EventDispatcher getDispatcher() {
        return eventDispatcher;
    }

    /**
     * The four AppMeasurementContext getters all return scion, which is created and initialized
     * last.
     */
    public AppMeasurementContext events() {
        return scion;
    }

    public AppMeasurementContext getEvents() {
        return scion;
    }

    public AppMeasurementContext getEventLogger() {
        return scion;
    }

    public AppMeasurementContext eventHandler() {
        return scion;
    }

    /** Whether the app lets measurement collect data (stored setting, on by default). */
    public boolean isCollectionEnabled() {
        // Read from preferences on each call, so a stored change applies to the next call. With no
        // stored value, collection counts as enabled.
        return storage.getPreferences().getBoolean("measurement_enabled", true);
    }
}
