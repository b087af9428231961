/*
 * Fetches one app's user properties from the connected measurement service and hands them to a
 * BundleCallback as a Bundle. run reads the service from the event dispatcher and converts each
 * returned user attribute into a string, long or double entry. After a successful conversion it
 * calls the dispatcher's afterServiceCall. A missing service connection and a RemoteException both
 * end with the empty starting bundle being sent through the manager's utilities.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.RemoteException;

import vendor.analytics.sdk.core.support.shared.BundleCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class UserPropertiesFetcher implements Runnable {
    public final String appId;
    public final AppMetadata2 appMetadata;
    public final String origin;
    public final EventDispatcher measurementService;
    public final boolean includeInternal;
    public final BundleCallback resultCallback;

    public UserPropertiesFetcher(EventDispatcher measurementService, String appId, String origin, AppMetadata2 appMetadata, boolean includeInternal, BundleCallback resultCallback) {
        this.measurementService = measurementService;
        this.appId = appId;
        this.origin = origin;
        this.appMetadata = appMetadata;
        this.includeInternal = includeInternal;
        this.resultCallback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Starts empty and is replaced only after the conversion loop finishes, so a failure
        // partway through never sends partial results.
        Bundle bundle = new Bundle();
        try {
            EventDispatcher eventDispatcher = this.measurementService;
            MeasurementServiceInterface service = eventDispatcher.service;
            // With no connected service, the error is logged with the app id and origin before
            // returning, and the finally block still runs.
            if (service == null) {
                eventDispatcher.measurementApp.getLogger().errorLog.logWithArgs("Failed to get user properties; not connected to service", this.appId, this.origin);
                return;
            }
            // Null metadata throws before the remote call. The finally block still sends the empty
            // bundle, and then the exception propagates, because only RemoteException is caught.
            Objects.requireNonNull(this.appMetadata, "null reference");
            List userProperties = service.getUserPropertiesByApp(this.appId, this.origin, this.includeInternal, this.appMetadata);
            Bundle properties = new Bundle();
            if (userProperties != null) {
                Iterator it = userProperties.iterator();
                while (it.hasNext()) {
                    // Each attribute adds one entry under its name, taking the string value first,
                    // then long, then double; an attribute with none of these is skipped.
                    // Duplicate names overwrite, so the later attribute wins.
                    UserAttribute userAttribute = (UserAttribute) it.next();
                    String stringValue = userAttribute.stringValue;
                    if (stringValue != null) {
                        properties.putString(userAttribute.name, stringValue);
                    } else {
                        Long longValue = userAttribute.longValue;
                        if (longValue != null) {
                            properties.putLong(userAttribute.name, longValue);
                        } else {
                            Double doubleValue = userAttribute.doubleValue;
                            if (doubleValue != null) {
                                properties.putDouble(userAttribute.name, doubleValue.doubleValue());
                            }
                        }
                    }
                }
            }
            bundle = properties;
            // afterServiceCall runs only after a successful fetch and conversion, never on the
            // error paths.
            this.measurementService.afterServiceCall();
        } catch (RemoteException e) {
            // The remote failure is logged with the app id and the exception.
            this.measurementService.measurementApp.getLogger().errorLog.logWithArgs("Failed to get user properties; remote exception", this.appId, e);
        } finally {
            // the callback always receives a bundle, empty when the lookup failed
            this.measurementService.measurementApp.getUtils().sendBundle(this.resultCallback, bundle);
        }
    }
}
