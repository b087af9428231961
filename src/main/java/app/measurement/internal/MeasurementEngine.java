package app.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the measurement service does with the apps' calls: keeps each app's metadata and record,
 * stores its events and user properties and answers its upload responses.
 */
public abstract class MeasurementEngine extends Uploader {
    public final Map<String, AppMetadata2> metadata = new HashMap<>();
    public final Map<String, AppMetadata> records = new HashMap<>();

    public MeasurementEngine(MeasurementManager measurementManager, ServiceContext runtime) {
        super(measurementManager, runtime);
    }

    /** The app's consent as its last metadata gave it; unset when there is none. */
    public final ConsentSettings getConsentSettings(String appId) {
        AppMetadata2 appMetadata = metadata.get(appId);
        return appMetadata == null ? ConsentSettings.DEFAULT : ConsentSettings.parse(appMetadata.consent);
    }

    /** The app's record, made with a new app instance id on its first call. */
    public final AppMetadata getAppRecord(AppMetadata2 appMetadata) {
        AppMetadata record = records.get(appMetadata.appId);
        if (record == null) {
            record = new AppMetadata(measurementManager, appMetadata.appId);
            record.setAppId(appMetadata.appId);
            record.setAppInstanceId(UUID.randomUUID().toString().replace("-", ""));
            record.setCreationTime(measurementManager.clock.currentTimeMillis());
            records.put(appMetadata.appId, record);
        }
        record.setGmpAppId(appMetadata.googleAppId);
        record.setAppVersion(appMetadata.appVersion);
        return record;
    }

    /** On the worker: keeps the app's latest metadata and record. */
    public final void registerApp(AppMetadata2 appMetadata) {
        assertOnWorker();
        if (TextUtils.isEmpty(appMetadata.appId)) {
            return;
        }
        metadata.put(appMetadata.appId, appMetadata);
        getAppRecord(appMetadata);
    }

    public final void logEvent(EventParcel event, AppMetadata2 appMetadata) {
        registerApp(appMetadata);
        commentClickCallback.addEvent(appMetadata.appId, event);
    }

    public final void setUserProperty(UserAttribute attribute, AppMetadata2 appMetadata) {
        registerApp(appMetadata);
        Object value = attribute.getValue();
        if (value == null) {
            commentClickCallback.removeUserProperty(appMetadata.appId, attribute.name);
        } else {
            commentClickCallback.putUserProperty(new RawUserProperty(appMetadata.appId, attribute.origin, attribute.name, attribute.timestamp, value));
        }
    }

    public final void setDefaultParameters(String appId, Bundle parameters) {
        assertOnWorker();
        commentClickCallback.setDefaultParameters(appId, parameters);
    }

    /** On the worker: forgets everything stored for the app; its next call starts afresh. */
    public final void resetData(AppMetadata2 appMetadata) {
        assertOnWorker();
        commentClickCallback.clear(appMetadata.appId);
        records.remove(appMetadata.appId);
        metadata.put(appMetadata.appId, appMetadata);
    }

    /** The outcome of one upload for an app (source): its time is kept on success, else logged. */
    public final void onUploadResponse(String source, int code, Throwable error, byte[] body, Map headers) {
        assertOnWorker();
        AppMetadata record = records.get(source);
        if (error == null && code >= 200 && code < 300) {
            if (record != null) {
                record.setLastUploadTime(measurementManager.clock.currentTimeMillis());
            }
            logger().verbose.log("Successful upload. Got network response. code, size", code, body == null ? 0 : body.length);
        } else {
            logger().warn.log("Network upload failed. Will retry later. code, error", code, error);
        }
    }
}
