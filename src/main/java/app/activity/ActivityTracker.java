/*
 * Supplies one shared activity lifecycle listener, created lazily on the first getInstance call
 * through a Kotlin Lazy whose initializer is the InstanceFactory singleton. The started and
 * stopped callbacks test whether the activity is a MeetMainActtivity. The created, resumed,
 * paused, destroyed and save-state callbacks have empty bodies, so registering this listener adds
 * no work at those points.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker Companion = null;

    /**
     * kotlin.lazy with a single initializer uses synchronized initialization, so concurrent first
     * calls to getInstance still build only one tracker.
     */
    public static final Lazy<ActivityTracker> instanceLazy = LazyKt.lazy(InstanceFactory.INSTANCE);
    public int lastState = -1;

    /**
     * Initializer for instanceLazy; the Lambda arity of 0 matches the no-argument invoke of
     * Function0.
     */
    public static final class InstanceFactory extends kotlin.jvm.internal.Lambda<ActivityTracker> implements Function0<ActivityTracker> {
        public static final InstanceFactory INSTANCE = new InstanceFactory();

        public InstanceFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final ActivityTracker invoke() {
            return new ActivityTracker();
        }
    }

    /**
     * Each call returns the same instance held by instanceLazy, and the first call creates it.
     */
    public static final ActivityTracker getInstance() {
        return instanceLazy.getValue();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        boolean isMainActivity = activity instanceof MeetMainActtivity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        boolean isMainActivity = activity instanceof MeetMainActtivity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
