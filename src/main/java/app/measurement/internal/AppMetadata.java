/*
 * Holds one app's measurement state as a set of public fields, tied at construction to a fixed
 * package name, with accessors for most fields. Each accessor first calls the task runner's
 * checkThread, matching its @WorkerThread annotation. Setters compare the new value with the
 * stored one and OR the result into the dirty flag, so a caller can tell whether anything changed.
 * The bundle index is a counter that can be stepped or set, and the installer package is handed
 * out once and then cleared.
 */
package app.measurement.internal;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import app.chat.callback.RequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class AppMetadata {
    /**
     * These fields are public, so writing one directly skips the comparison and the dirty flag
     * that the matching setter maintains.
     */
    @Nullable
    public String appId;
    @Nullable
    public String appVersion;
    public long creationTime;
    public long lastPauseTime;
    @Nullable
    public String gmpAppId;
    public long lastUploadTime;
    public boolean measurementEnabled;
    public boolean uploadEnabled;
    @Nullable
    public String adId;
    @Nullable
    public Boolean optionalFlag;
    public long firstOpenTime;
    @Nullable
    public List<String> eventList;
    @Nullable
    public String appVersionName;
    public long lastBundleStartTimestamp;
    public long lastBundleEndTime;
    public long firstVisitTime;
    public long trialTime;
    public long lastRun;
    public long lastSyncTime;
    @Nullable
    public String appName;
    @Nullable
    public String firebaseInstanceId;
    public long sessionCount;
    public long dataCollectionTime;
    @Nullable
    public String appInstanceId;
    /**
     * Kept in the range 0 to 2147483647 by the methods: setBundleIndex rejects negatives and
     * incrementBundleIndex wraps past the int maximum back to 0.
     */
    public long bundleIndex;
    @Nullable
    public String installerPackage;
    /* Set whenever one of the stored values changes. */
    public boolean dirty;
    public long sessionStartTime;
    public long installTime;
    /**
     * Supplies the task runner for every thread check and the logger for the bundle overflow
     * warning; it is checked against null in the constructor.
     */
    public final MeasurementManager measurementManager;
    /**
     * Passed through RequestHelper.checkNotEmpty in the constructor and fixed for the object's
     * lifetime; it also tags the overflow warning.
     */
    public final String packageName;

    /**
     * Both arguments are validated before they are stored, and the thread check runs only after
     * the fields are assigned.
     */
    @WorkerThread
    public AppMetadata(MeasurementManager measurementManager, String packageName) {
        Objects.requireNonNull(measurementManager, "null reference");
        RequestHelper.checkNotEmpty(packageName);
        this.measurementManager = measurementManager;
        this.packageName = packageName;
        measurementManager.getTaskRunner().checkThread();
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.appInstanceId;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.gmpAppId;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.firebaseInstanceId;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.appVersion;
    }

    @Nullable
    @WorkerThread
    public final String getAppName() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.appName;
    }

    /**
     * Steps the bundle index by one and always marks the record dirty, because the new value can
     * never equal the old one.
     */
    @WorkerThread
    public final void incrementBundleIndex() {
        this.measurementManager.getTaskRunner().checkThread();
        // Computed as a long, so adding one to the int maximum gives a larger number that the
        // comparison below can detect instead of wrapping negative.
        long nextIndex = this.bundleIndex + 1;

        // Example: at 2147483647 the next value is 2147483648, which is over the limit, so a
        // warning naming the package is logged and the index restarts at 0.
        if (nextIndex > 2147483647L) {
            this.measurementManager.getLogger().warn.log("Bundle index overflow. appId", AnalyticsLogger.wrapRaw(this.packageName));
            nextIndex = 0;
        }

        this.dirty = true;
        this.bundleIndex = nextIndex;
    }

    /**
     * String setters compare with Objects.equals, so two nulls count as equal and null against a
     * non-null value counts as a change; the value is stored even when it is equal, and dirty is
     * then left as it was.
     */
    @WorkerThread
    public final void setAppInstanceId(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.appInstanceId, value)) {
            changed = true;
        }

        // The non-short-circuit OR keeps an earlier true, so the flag only rises here; nothing in
        // this class sets it back to false.
        this.dirty = wasDirty | changed;
        this.appInstanceId = value;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.gmpAppId, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.gmpAppId = value;
    }

    /**
     * Long setters follow the same pattern with a plain != comparison, so setting the current
     * value again leaves dirty unchanged.
     */
    @WorkerThread
    public final void setFirstOpenTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        boolean changed = false;

        if (this.firstOpenTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.firstOpenTime = value;
    }

    @WorkerThread
    public final void setSessionStartTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        boolean changed = false;

        if (this.sessionStartTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.sessionStartTime = value;
    }

    @WorkerThread
    public final void setInstallTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        boolean changed = false;

        if (this.installTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.installTime = value;
    }

    /**
     * Empty strings become null before the comparison, so the stored name is either null or
     * non-empty. Example: with appName null, setAppName("") turns into setAppName(null), the
     * values match and dirty keeps its earlier value.
     */
    @WorkerThread
    public final void setAppName(@Nullable String value) {
        this.measurementManager.getTaskRunner().checkThread();

        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (!Objects.equals(this.appName, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.appName = value;
    }

    @WorkerThread
    public final void setDataCollectionTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        boolean changed = false;

        if (this.dataCollectionTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.dataCollectionTime = value;
    }

    @WorkerThread
    public final void setInstallerPackage(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.installerPackage, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.installerPackage = value;
    }

    @WorkerThread
    public final void setLastPauseTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        boolean changed = false;

        if (this.lastPauseTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.lastPauseTime = value;
    }

    @WorkerThread
    public final long getEventCount() {
        this.measurementManager.getTaskRunner().checkThread();
        return 0;
    }

    /**
     * Negative values are rejected through RequestHelper.checkArgument before the thread check
     * runs, which keeps the index within the range that incrementBundleIndex wraps in.
     */
    @WorkerThread
    public final void setBundleIndex(long value) {
        RequestHelper.checkArgument(value >= 0);
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (this.bundleIndex != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.bundleIndex = value;
    }

    @WorkerThread
    public final void setSessionCount(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        boolean changed = false;

        if (this.sessionCount != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.sessionCount = value;
    }

    @WorkerThread
    public final void setMeasurementEnabled(boolean value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (this.measurementEnabled != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.measurementEnabled = value;
    }

    @WorkerThread
    public final void setAppId(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.appId, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.appId = value;
    }

    /**
     * Unlike the other setters, this one writes only inside the change branch. It stores its own
     * ArrayList copy, so later edits to the caller's list are not seen here. A list equal element
     * by element to the stored one is not copied and does not touch dirty.
     */
    @WorkerThread
    public final void setEventList(@Nullable List<String> list) {
        this.measurementManager.getTaskRunner().checkThread();

        if (!Objects.equals(this.eventList, list)) {

            this.dirty = true;
            this.eventList = list != null ? new ArrayList<>(list) : null;
        }
    }

    @WorkerThread
    public final void setAppVersionName(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.appVersionName, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.appVersionName = value;
    }

    @WorkerThread
    public final boolean getUploadEnabled() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.uploadEnabled;
    }

    @WorkerThread
    public final boolean getMeasurementEnabled() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final long getCreationTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.creationTime;
    }

    @Nullable
    @WorkerThread
    public final List<String> getEventList() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.eventList;
    }

    @WorkerThread
    public final void setUploadEnabled(boolean value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (this.uploadEnabled != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.uploadEnabled = value;
    }

    @WorkerThread
    public final void setLastUploadTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (this.lastUploadTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.lastUploadTime = value;
    }

    @WorkerThread
    public final void setCreationTime(long value) {
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (this.creationTime != value) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.creationTime = value;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.appVersion, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.appVersion = value;
    }

    /**
     * Like setAppName, an empty id is turned into null before comparing, so "" and null count as
     * the same value.
     */
    @WorkerThread
    public final void setAdId(@Nullable String value) {
        this.measurementManager.getTaskRunner().checkThread();

        if (true == TextUtils.isEmpty(value)) {
            value = null;
        }

        boolean wasDirty = this.dirty;
        boolean changed = false;

        if (!Objects.equals(this.adId, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.adId = value;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String value) {
        boolean changed = false;
        this.measurementManager.getTaskRunner().checkThread();

        boolean wasDirty = this.dirty;

        if (!Objects.equals(this.firebaseInstanceId, value)) {
            changed = true;
        }

        this.dirty = wasDirty | changed;
        this.firebaseInstanceId = value;
    }

    @WorkerThread
    public final long getSessionStartTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.sessionStartTime;
    }

    @WorkerThread
    public final long getLastUploadTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.lastUploadTime;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final long getInstallTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.installTime;
    }

    @WorkerThread
    public final long getDataCollectionTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.dataCollectionTime;
    }

    @WorkerThread
    public final long getLastPauseTime() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.lastPauseTime;
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.bundleIndex;
    }

    @WorkerThread
    public final long getSessionCount() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.sessionCount;
    }

    @Nullable
    @WorkerThread
    public final String getAdId() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.adId;
    }

    /* Returns the installer package and clears it. */
    @Nullable
    @WorkerThread
    public final String getInstallerPackage() {
        this.measurementManager.getTaskRunner().checkThread();
        String installerPackage = this.installerPackage;
        // Clears through the setter rather than the field, so clearing a non-null package also
        // sets dirty. A second call returns null until a new package is set.
        setInstallerPackage(null);
        return installerPackage;
    }

    @WorkerThread
    public final String getPackageName() {
        this.measurementManager.getTaskRunner().checkThread();
        return this.packageName;
    }
}
