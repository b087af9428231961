/*
 * Declares the calls of the remote measurement service. MeasurementServiceStub unpacks binder
 * transactions into these methods. EventDispatcher also holds an implementation as its service
 * field, which SendConsentSettingsRunnable uses when it calls uploadBatches. Every method declares
 * RemoteException, so callers must handle a failed cross-process call.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.List;

public interface MeasurementServiceInterface extends IInterface {
    void logEvent(EventParcel parcel, AppMetadata2 meta) throws RemoteException;

    /**
     * May return null; the stub writes whatever is returned straight into the reply.
     */
    @Nullable
    byte[] getEventBytes(EventParcel event, String packageName) throws RemoteException;

    void setUserProperty(UserAttribute prop, AppMetadata2 meta) throws RemoteException;

    void logInternalEvent(long eventID, @Nullable String origin, @Nullable String eventName, String data) throws RemoteException;

    void resetAnalyticsData(AppMetadata2 settings) throws RemoteException;

    void setDefaultEventParameters(Bundle params, AppMetadata2 meta) throws RemoteException;

    void beginSession(AppMetadata2 app) throws RemoteException;

    /**
     * For transaction code 15, the stub fills the unused parameter from an int, where any nonzero
     * value means true.
     */
    List getUserProperties(String prop, @Nullable String packageName, @Nullable String origin, boolean unused) throws RemoteException;

    List getUserPropertiesByApp(@Nullable String prop, @Nullable String packageName, boolean includeAll, AppMetadata2 settings) throws RemoteException;

    /**
     * May return null; the stub writes it unchanged as the reply string.
     */
    @Nullable
    String getAppInstanceId(AppMetadata2 app) throws RemoteException;

    List getConditionalUserProperties(String prop, @Nullable String packageName, @Nullable String origin) throws RemoteException;

    List getConditionalUserPropertiesByApp(@Nullable String prop, @Nullable String packageName, AppMetadata2 settings) throws RemoteException;

    void deleteConditionalUserProperty(ConditionalUserProperty prop, AppMetadata2 settings) throws RemoteException;

    void startCollection(AppMetadata2 meta) throws RemoteException;

    void uploadBatches(AppMetadata2 meta) throws RemoteException;

}
