/*
 * client side of a binder interface to the remote measurement service: each method packs its
 * arguments into a data parcel from obtainData in a fixed order and sends it under a numeric
 * transaction code. Calls with no result go through transactVoid; calls that return a value use
 * transactForReply, read a string, byte array or typed list of UserAttribute or
 * ConditionalUserProperty from the reply, and recycle it. Argument order and codes must match what
 * the service reads, since the parcel carries no field names.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import app.measurement.common.ParcelUtil;
import app.measurement.client.RemoteServiceProxy;

public final class MeasurementServiceProxy extends RemoteServiceProxy implements MeasurementServiceInterface {
    public MeasurementServiceProxy(IBinder binder) {
        // the descriptor string is handed to the base proxy as the interface this proxy speaks
        // over the binder.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void resetAnalyticsData(AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(18, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final List getUserPropertiesByApp(String first, String second, boolean flag, AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(first);
        data.writeString(second);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // the boolean travels as an int, 1 for true and 0 for false, since it is written with
        // writeInt.
        data.writeInt(flag ? 1 : 0);
        ParcelUtil.writeParcelable(data, appMetadata);
        Parcel reply = transactForReply(14, data);
        // the list must be read before recycle, because the reply parcel may not be used after it
        // is returned to the pool.
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void logEvent(EventParcel eventParcel, AppMetadata2 appMetadata) throws RemoteException {
        // event first, then metadata; setUserProperty and deleteConditionalUserProperty follow the
        // same two-parcelable pattern under codes 2 and 12.
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, eventParcel);
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(1, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final List getUserProperties(String first, String second, String third, boolean flag) throws RemoteException {
        Parcel data = obtainData();
        // the first argument is never sent; a null string takes its place
        data.writeString(null);
        // second and third still go in their usual slots, so the service sees three strings with
        // the first always null.
        data.writeString(second);
        data.writeString(third);
        ClassLoader classLoader = ParcelUtil.classLoader;
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactForReply(15, data);
        ArrayList result = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void beginSession(AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(4, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void setUserProperty(UserAttribute userAttribute, AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, userAttribute);
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(2, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void deleteConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, conditionalUserProperty);
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(12, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final List getConditionalUserProperties(String first, String second, String third) throws RemoteException {
        Parcel data = obtainData();
        // the first argument is never sent; a null string takes its place
        data.writeString(null);
        // as in getUserProperties, only second and third carry the caller's values.
        data.writeString(second);
        data.writeString(third);
        Parcel reply = transactForReply(17, data);
        ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void startCollection(AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(6, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final byte[] getEventBytes(EventParcel eventParcel, String value) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, eventParcel);
        // value is written after the event, so the service reads the parcelable first and the
        // string second.
        data.writeString(value);
        Parcel reply = transactForReply(9, data);
        // createByteArray reads a length-prefixed array; a negative length written by the service
        // yields null rather than an empty array.
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void uploadBatches(AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(20, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final String getAppInstanceId(AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtil.writeParcelable(data, appMetadata);
        Parcel reply = transactForReply(11, data);
        // readString gives null when the service wrote a null string, so callers may get null
        // back.
        String string = reply.readString();
        reply.recycle();
        return string;
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void setDefaultEventParameters(Bundle bundle, AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        // the Bundle goes through the same parcelable writer as the metadata and is written before
        // it.
        ParcelUtil.writeParcelable(data, bundle);
        ParcelUtil.writeParcelable(data, appMetadata);
        transactVoid(19, data);
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final List getConditionalUserPropertiesByApp(String first, String second, AppMetadata2 appMetadata) throws RemoteException {
        Parcel data = obtainData();
        data.writeString(first);
        data.writeString(second);
        ParcelUtil.writeParcelable(data, appMetadata);
        Parcel reply = transactForReply(16, data);
        ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override // app.measurement.internal.MeasurementServiceInterface
    public final void logInternalEvent(long time, String first, String second, String third) throws RemoteException {
        Parcel data = obtainData();
        // time goes first as a long, then the three strings, with no metadata object at all.
        data.writeLong(time);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        transactVoid(10, data);
    }
}
