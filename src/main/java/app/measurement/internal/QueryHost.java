/*
 * Receives the apps' binder calls for the measurement service and checks, on the calling binder
 * thread, that the named app belongs to the caller before doing anything. Calls that return
 * nothing queue a task on the engine's scheduler and return at once. Calls that answer submit a
 * callable and block for up to CALL_TIMEOUT_MS, falling back to an empty list or null on failure.
 * User-property answers drop internal names unless the caller asks for them.
 */
package app.measurement.internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.chat.callback.RequestHelper;

/**
 * The measurement service as the apps' binder calls reach it: checks the caller and runs each call
 * on the engine's worker thread. manager, engine, coordinator and target are the one engine.
 */
public final class QueryHost extends MeasurementServiceStub {
    /** How long a call that answers waits for the worker. */
    public static final long CALL_TIMEOUT_MS = 30000L;

    public final ArgumentChecks manager;
    public final ArgumentChecks engine;
    public final ArgumentChecks coordinator;
    public final ArgumentChecks target;

    /**
     * All four fields hold the same non-null engine; a null argument throws NullPointerException
     * before any field is assigned.
     */
    public QueryHost(ArgumentChecks engine) {
        Objects.requireNonNull(engine, "null reference");
        this.manager = engine;
        this.engine = engine;
        this.coordinator = engine;
        this.target = engine;
    }

    /** The metadata must name an app of the calling process. */
    public final void checkMetadata(AppMetadata2 metadata) {
        Objects.requireNonNull(metadata, "null reference");
        RequestHelper.validate(metadata.appId);
        // Passes false because the app is named through its metadata.
        validatePackage(metadata.appId, false);
    }

    /**
     * The app must belong to the caller's uid (or the call come from this process). byAppIdOnly
     * tells that the caller named the app by id instead of sending its metadata.
     */
    public final void validatePackage(String appId, boolean byAppIdOnly) {
        if (TextUtils.isEmpty(appId)) {
            manager.getLogger().error.log("Measurement Service called without app package");
            throw new SecurityException("Measurement Service called without app package");
        }
        // Inside a binder call this is the remote caller's uid. Outside one it is this process's
        // own uid, so local calls pass the next check.
        int uid = Binder.getCallingUid();
        if (uid == Process.myUid()) {
            return;
        }
        // A uid can own several packages; for a shared uid with packages "a.one" and "a.two",
        // appId "a.two" matches the second and the method returns. getPackagesForUid returns null
        // for an unknown uid, which falls through to the error.
        String[] packages = manager.measurementManager.context.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if (appId.equals(name)) {
                    return;
                }
            }
        }
        manager.getLogger().error.log("Measurement Service called with invalid calling package. appId, by app id", AnalyticsLogger.wrapRaw(appId), byAppIdOnly);
        // Thrown on the binder thread, so the calling app receives the failure and no task is
        // queued.
        throw new SecurityException(String.format("Package %s does not belong to the caller", appId));
    }

    public final void submit(Runnable task) {
        manager.getScheduler().post(task);
    }

    /**
     * Waits at most CALL_TIMEOUT_MS. On interruption, timeout or an exception from the task, it
     * logs "Failed to " followed by what and returns the fallback. The task is not cancelled, so
     * after a timeout it may still run on the worker with its result discarded.
     */
    private <T> T await(Future<T> future, T fallback, String what) {
        try {
            return future.get(CALL_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            manager.getLogger().error.log("Failed to " + what, e);
            return fallback;
        }
    }

    /**
     * Keeps the input order. With includeInternal false, each property whose name
     * BundleUtils.isInternalName accepts is dropped; an empty input, including the fallback, gives
     * an empty list.
     */
    private List<UserAttribute> toAttributes(List<RawUserProperty> properties, boolean includeInternal) {
        List<UserAttribute> list = new ArrayList<>(properties.size());
        for (RawUserProperty property : properties) {
            if (includeInternal || !BundleUtils.isInternalName(property.name)) {
                list.add(new UserAttribute(property));
            }
        }
        return list;
    }

    @Override
    public final void logEvent(EventParcel parcel, AppMetadata2 meta) {
        Objects.requireNonNull(parcel, "null reference");
        // Validation runs before submit, so a rejected call queues nothing.
        checkMetadata(meta);
        submit(new EventLogTask(this, parcel, meta));
    }

    /** The event with its parameters as parcel bytes, for the app to keep. */
    @Override
    public final byte[] getEventBytes(EventParcel event, String packageName) {
        RequestHelper.validate(packageName);
        Objects.requireNonNull(event, "null reference");
        validatePackage(packageName, true);
        // The parcel is recycled in finally, so it returns to the pool even if writeToParcel
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void setUserProperty(UserAttribute prop, AppMetadata2 meta) {
        Objects.requireNonNull(prop, "null reference");
        checkMetadata(meta);
        submit(new SetUserPropertyTask(this, prop, meta));
    }

    /** The app's current screen: its id, name and class; a null class clears it. */
    @Override
    public final void logInternalEvent(long eventID, String origin, String eventName, String data) {
        submit(new ResultDeliveryTask(this, eventName, data, origin, eventID));
    }

    @Override
    public final void resetAnalyticsData(AppMetadata2 settings) {
        RequestHelper.validate(settings.appId);
        validatePackage(settings.appId, false);
        submit(new ResetDataRunnable(this, settings));
    }

    @Override
    public final void setDefaultEventParameters(Bundle params, AppMetadata2 meta) {
        checkMetadata(meta);
        submit(new SetDefaultParamsTask(this, meta.appId, params));
    }

    @Override
    public final void beginSession(AppMetadata2 app) {
        checkMetadata(app);
        submit(new RegisterAppTask(this, app));
    }

    @Override
    public final List getUserProperties(String prop, String packageName, String origin, boolean unused) {
        // Here prop is the app id checked against the caller and passed to WebQueryTask as the
        // app. The flag named unused decides whether internal names stay in the answer.
        validatePackage(prop, true);
        return toAttributes(await(manager.getScheduler().submit(new WebQueryTask(this, prop, packageName, origin)), Collections.emptyList(), "query user properties"), unused);
    }

    @Override
    public final List getUserPropertiesByApp(String prop, String packageName, boolean includeAll, AppMetadata2 settings) {
        checkMetadata(settings);
        // The app id comes from the checked metadata, and prop moves to the last position among
        // WebQueryTask's arguments.
        return toAttributes(await(manager.getScheduler().submit(new WebQueryTask(this, settings.appId, packageName, prop)), Collections.emptyList(), "query user properties"), includeAll);
    }

    @Override
    public final String getAppInstanceId(AppMetadata2 app) {
        checkMetadata(app);
        // Returns null when the worker fails or does not answer in time.
        return (String) await(manager.getScheduler().submit(new AppInstanceIdCallable(engine, app)), null, "get app instance id");
    }

    @Override
    public final List getConditionalUserProperties(String prop, String packageName, String origin) {
        validatePackage(prop, true);
        return (List) await(manager.getScheduler().submit(new ServiceQueryCallable(this, prop, packageName, origin)), Collections.emptyList(), "get conditional user properties");
    }

    @Override
    public final List getConditionalUserPropertiesByApp(String prop, String packageName, AppMetadata2 settings) {
        checkMetadata(settings);
        return (List) await(manager.getScheduler().submit(new ServiceQueryCallable(this, settings.appId, packageName, prop)), Collections.emptyList(), "get conditional user properties");
    }

    @Override
    public final void deleteConditionalUserProperty(ConditionalUserProperty prop, AppMetadata2 settings) {
        Objects.requireNonNull(prop, "null reference");
        Objects.requireNonNull(prop.attribute, "null reference");
        checkMetadata(settings);
        // The copy takes its app id from the checked metadata, so the queued task acts on the app
        // that passed validation, whatever app the incoming property named.
        submit(new EventStoreUpdateTask(this, new ConditionalUserProperty(settings.appId, prop.origin, prop.attribute, prop.creationTimestamp)));
    }

    @Override
    public final void startCollection(AppMetadata2 meta) {
        checkMetadata(meta);
        submit(new AppStartTask(this, meta));
    }

    /** The app's metadata with its consent, kept for its later calls. */
    @Override
    public final void uploadBatches(AppMetadata2 meta) {
        // Queues the same task as beginSession once the metadata is checked: a RegisterAppTask.
        checkMetadata(meta);
        submit(new RegisterAppTask(this, meta));
    }
}
