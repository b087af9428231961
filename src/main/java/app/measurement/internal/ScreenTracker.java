/*
 * Tracks which screen the app is showing and logs a screen-view event when it changes. Main-thread
 * methods resolve screens for activities and post a ScreenChangeTask to the event store. On the
 * worker thread, logScreenView compares the new screen with the previous one and logs a _vs event
 * with screen, previous-screen and engagement parameters. It then queues the screen for the event
 * dispatcher. lastScreen and previousScreen are volatile and written on the main thread;
 * currentScreen and lastAppScreen are read and written only by the worker-thread methods.
 */
package app.measurement.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.common.util.ElapsedRealtimeClock;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ScreenTracker extends InitializableComponent {
    public final Object activityLock = new Object();
    @GuardedBy("activityLock")
    public boolean screenTracked;
    @GuardedBy("activityLock")
    public Activity currentActivity;
    @GuardedBy("activityLock")
    public volatile boolean activityVisible;
    /**
     * Maps each activity to its screen info; getScreenForActivity fills it lazily and
     * restoreScreenState fills it from saved state.
     */
    public final Map activityScreens = new ConcurrentHashMap();
    public volatile ScreenInfo lastScreen;
    public volatile ScreenInfo previousScreen;
    /**
     * When set, getScreenForActivity returns this in place of the activity's own screen.
     */
    public volatile ScreenInfo forcedScreen;
    /**
     * Screen last passed to logScreenView. Engagement is tracked only while this is non-null.
     */
    public ScreenInfo currentScreen;
    /**
     * Most recent screen that came from the app itself, used as the fallback in getCurrentScreen.
     */
    public ScreenInfo lastAppScreen;

    public ScreenTracker(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    @Override // app.measurement.internal.InitializableComponent
    public final boolean doInitialize() {
        return false;
    }

    @WorkerThread
    public final void logScreenView(ScreenInfo screenInfo, ScreenInfo previous, long now, boolean trackEngagement, Bundle bundle) {
        boolean screenChanged;
        start();
        // A change is assumed unless there is a previous screen with the same id, class and name,
        // so a null previous always counts as a change.
        if (previous == null || previous.screenId != screenInfo.screenId || !Objects.equals(previous.screenClass, screenInfo.screenClass) || !Objects.equals(previous.screenName, screenInfo.screenName)) {
            screenChanged = true;
        } else {
            screenChanged = false;
        }
        // Engagement time is recorded only when the caller asks for it and a screen is already
        // current, since otherwise there is no earlier screen to credit the time to.
        if (trackEngagement && this.currentScreen != null) {
            trackEngagement = true;
        } else {
            trackEngagement = false;
        }
        if (screenChanged) {
            // Copying the caller's bundle keeps the added screen parameters out of it.
            Bundle params = bundle != null ? new Bundle(bundle) : new Bundle();
            BundleUtils.addScreenParams(screenInfo, params, true);
            if (previous != null) {
                String previousName = previous.screenName;
                if (previousName != null) {
                    params.putString("_pn", previousName);
                }
                String previousClass = previous.screenClass;
                if (previousClass != null) {
                    params.putString("_pc", previousClass);
                }
                // The previous screen's id is always written, but its name and class only when
                // they are non-null.
                params.putLong("_pi", previous.screenId);
            }
            if (trackEngagement) {
                EngagementTimer engagementTimer = this.measurementApp.getEngagementMonitor().engagementTimer;
                // Example: a start time of 1000 and now 4000 adds 3000 ms and moves the start to
                // 4000. A zero or negative gap adds nothing but still resets the start.
                long elapsed = now - engagementTimer.engagementStartTime;
                engagementTimer.engagementStartTime = now;
                if (elapsed > 0) {
                    this.measurementApp.getUtils().addEngagementTime(params, elapsed);
                }
            }
            // _mst is set to 1 when screen tracking is disabled in the app config.
            if (!this.measurementApp.appConfig.isScreenTrackingEnabled()) {
                params.putLong("_mst", 1L);
            }
            // Screens set by the app log with origin app, and all others with auto.
            String origin = true != screenInfo.fromApp ? "auto" : "app";
            Objects.requireNonNull((ElapsedRealtimeClock) this.measurementApp.clock);
            // The event timestamp uses wall-clock time, whereas engagement timing uses the
            // elapsed-realtime value passed in as now.
            long currentTimeMillis = System.currentTimeMillis();
            long timestamp;
            // a screen set by the app keeps its own timestamp when it has one
            if (!screenInfo.fromApp || (timestamp = screenInfo.timestamp) == 0) {
                timestamp = currentTimeMillis;
            }
            this.measurementApp.getEventLogger().logEvent(origin, "_vs", timestamp, params);
        }
        // Engagement for the outgoing screen is recorded even when the screen did not change. This
        // happens before currentScreen is replaced, so updateScreenTime receives the old screen.
        if (trackEngagement) {
            updateScreenTime(this.currentScreen, true, now);
        }
        this.currentScreen = screenInfo;
        if (screenInfo.fromApp) {
            this.lastAppScreen = screenInfo;
        }
        // The dispatcher must pass its thread and initialization checks before the update task is
        // queued.
        EventDispatcher dispatcher = this.measurementApp.getEventDispatcher();
        dispatcher.start();
        dispatcher.checkInitialized();
        dispatcher.enqueue(new ScreenUpdateTask(dispatcher, screenInfo));
    }

    @WorkerThread
    public final ScreenInfo getCurrentScreen(boolean fallBackToAppScreen) {
        checkInitialized();
        start();
        if (!fallBackToAppScreen) {
            return this.currentScreen;
        }
        ScreenInfo screenInfo = this.currentScreen;
        return screenInfo != null ? screenInfo : this.lastAppScreen;
    }

    /**
     * Returns the last dot-separated part of the canonical name, cut to 100 characters; for
     * example, a.b.MainActivity gives MainActivity. Anonymous and local classes have no canonical
     * name and yield Activity.
     */
    public final String getScreenName(Class cls, String defaultName) {
        String canonicalName = cls.getCanonicalName();
        if (canonicalName == null) {
            return "Activity";
        }
        String[] parts = canonicalName.split("\\.");
        int length = parts.length;
        if (length > 0) {
            canonicalName = parts[length - 1];
        } else {
            canonicalName = "";
        }
        if (canonicalName.length() > 100) {
            return canonicalName.substring(0, 100);
        }
        return canonicalName;
    }

    @MainThread
    public final void restoreScreenState(Activity activity, Bundle bundle) {
        Bundle saved;
        // Nothing is restored when screen tracking is off or when the saved state lacks the nested
        // screen bundle.
        if (!this.measurementApp.appConfig.isScreenTrackingEnabled()) {
            return;
        }
        if (bundle == null || (saved = bundle.getBundle("com.google.app_measurement.screen_service")) == null) {
            return;
        }
        // A missing id reads as 0, because that is Bundle.getLong's default.
        this.activityScreens.put(activity, new ScreenInfo(saved.getString("name"), saved.getString("referrer_name"), saved.getLong("id")));
    }

    @MainThread
    public final ScreenInfo getScreenForActivity(@NonNull Activity activity) {
        Objects.requireNonNull(activity, "null reference");
        // The first lookup for an activity creates and stores a screen with a fresh unique id, so
        // later lookups for that activity reuse the same id.
        ScreenInfo screenInfo = (ScreenInfo) this.activityScreens.get(activity);
        if (screenInfo == null) {
            ScreenInfo created = new ScreenInfo(null, getScreenName(activity.getClass(), "Activity"), this.measurementApp.getUtils().nextUniqueId());
            this.activityScreens.put(activity, created);
            screenInfo = created;
        }
        // A forced screen overrides even a stored entry, but the activity's own entry is still
        // created first.
        if (this.forcedScreen != null) {
            screenInfo = this.forcedScreen;
        }
        return screenInfo;
    }

    @MainThread
    public final void setCurrentScreen(Activity activity, ScreenInfo screenInfo, boolean trackEngagement) {
        ScreenInfo previous;
        ScreenInfo resolved;
        // The previous screen is the last one set or, if none has been set, the one before it.
        if (this.lastScreen == null) {
            previous = this.previousScreen;
        } else {
            previous = this.lastScreen;
        }
        String screenName = null;
        // A screen without a class gets one derived from the activity, or null when no activity is
        // given; its name, id, app flag and timestamp are kept.
        if (screenInfo.screenClass == null) {
            if (activity != null) {
                screenName = getScreenName(activity.getClass(), "Activity");
            }
            resolved = new ScreenInfo(screenInfo.screenName, screenName, screenInfo.screenId, screenInfo.fromApp, screenInfo.timestamp);
        } else {
            resolved = screenInfo;
        }
        // The slots shift before the task is posted, so the main thread holds the newest screen in
        // lastScreen while the worker handles the change later.
        this.previousScreen = this.lastScreen;
        this.lastScreen = resolved;
        Objects.requireNonNull((ElapsedRealtimeClock) this.measurementApp.clock);
        this.measurementApp.getEventStore().post(new ScreenChangeTask(this, resolved, previous, SystemClock.elapsedRealtime(), trackEngagement));
    }

    @WorkerThread
    public final void updateScreenTime(ScreenInfo screenInfo, boolean screenChanged, long now) {
        ScreenTimer screenTimer = this.measurementApp.getScreenTimer();
        Objects.requireNonNull((ElapsedRealtimeClock) this.measurementApp.clock);
        screenTimer.markElapsed(SystemClock.elapsedRealtime());
        boolean engagementPending = screenInfo != null && screenInfo.engagementPending;
        // When the timer reports true and a screen was given, that screen's pending-engagement
        // flag is cleared.
        if (this.measurementApp.getEngagementMonitor().engagementTimer.recordEngagement(engagementPending, screenChanged, now) && screenInfo != null) {
            screenInfo.engagementPending = false;
        }
    }
}
