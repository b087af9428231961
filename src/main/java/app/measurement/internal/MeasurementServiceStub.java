/*
 * Unmarshals incoming binder transactions for the measurement service and routes each one to the
 * QueryHost behind this stub. For each known code, dispatchTransaction reads the arguments from
 * the parcel in a fixed order and calls checkNoDataAvail. It then validates the metadata or
 * package and either submits a task for later or calls a QueryHost method and writes the result to
 * the reply. Every handler casts this to QueryHost, so a concrete subclass must also be a
 * QueryHost or the cast throws ClassCastException.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import app.chat.callback.RequestHelper;
import app.measurement.common.BinderBase;
import app.measurement.common.ParcelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Binder stub of the measurement service; unpacks each transaction and hands it to {@link QueryHost}.
 */
public abstract class MeasurementServiceStub extends BinderBase implements MeasurementServiceInterface {
    /**
     * The descriptor string given to BinderBase names the remote interface this stub serves.
     */
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Handles one incoming transaction.
     *
     * @param code   The transaction code.
     * @param data   The incoming transaction data.
     * @param reply  The outgoing reply data.
     * @param flags  Transaction flags; unused.
     * @return {@code false} if the transaction code is not known.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Set only by code 7, from the int that follows the metadata. When true, user properties
        // whose names BundleUtils.isInternalName reports as internal are kept in the reply.
        boolean returnUserProps = false;

        switch (code) {
            // Code 1 reads an EventParcel, then AppMetadata2. Parcel fields must be read in the
            // order the caller wrote them. The event is queued as an EventLogTask, and the reply
            // carries only the status.
            case 1:
                EventParcel event = (EventParcel) ParcelUtil.readParcelable(data, EventParcel.CREATOR);
                AppMetadata2 meta = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost manager = (QueryHost) this;
                // A null event throws NullPointerException before anything is queued or written to
                // the reply. After that, checkMetadata vets the metadata before the task is
                // submitted.
                Objects.requireNonNull(event, "null reference");
                manager.checkMetadata(meta);
                manager.submit(new EventLogTask(manager, event, meta));
                reply.writeNoException();
                break;
            // Code 2 has the same shape as code 1, but for a UserAttribute, which is queued as a
            // SetUserPropertyTask.
            case 2:
                UserAttribute prop = (UserAttribute) ParcelUtil.readParcelable(data, UserAttribute.CREATOR);
                AppMetadata2 appMetadata = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host = (QueryHost) this;
                Objects.requireNonNull(prop, "null reference");
                host.checkMetadata(appMetadata);
                host.submit(new SetUserPropertyTask(host, prop, appMetadata));
                reply.writeNoException();
                break;
            // Code 4 carries only metadata; after checkMetadata it queues a RegisterAppTask.
            case 4:
                AppMetadata2 appMetadata5 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost registerHost = (QueryHost) this;
                registerHost.checkMetadata(appMetadata5);
                registerHost.submit(new RegisterAppTask(registerHost, appMetadata5));
                reply.writeNoException();
                break;
            case 5:
                // Reuses the event variable declared under code 1; it is in scope here because all
                // cases share one switch block.
                event = (EventParcel) ParcelUtil.readParcelable(data, EventParcel.CREATOR);
                String appId = data.readString();
                // The second string is read and dropped, so the parcel position moves past it
                // before checkNoDataAvail.
                data.readString();
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host2 = (QueryHost) this;
                Objects.requireNonNull(event, "null reference");
                // This case has no metadata to check, so the app ID goes through
                // RequestHelper.validate and then validatePackage before the EventLogByAppTask is
                // queued.
                RequestHelper.validate(appId);
                host2.validatePackage(appId, true);
                host2.submit(new EventLogByAppTask(host2, event, appId));
                reply.writeNoException();
                break;
            // Code 6 carries only metadata and is queued as an AppStartTask after checkMetadata.
            case 6:
                AppMetadata2 meta5 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host3 = (QueryHost) this;
                host3.checkMetadata(meta5);
                host3.submit(new AppStartTask(host3, meta5));
                reply.writeNoException();
                break;
            // Code 7 is the one handler here that blocks this binder thread on a worker result. It
            // reads metadata, then a flag int whose nonzero value sets returnUserProps.
            case 7:
                AppMetadata2 appMetadata2 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                if (data.readInt() != 0) {
                    returnUserProps = true;
                }

                ParcelUtil.checkNoDataAvail(data);
                QueryHost host4 = (QueryHost) this;
                host4.checkMetadata(appMetadata2);
                // After checkMetadata, the metadata's appId must be non-null, because the
                // UserPropertiesTask is built for that ID.
                String partialId = appMetadata2.appId;
                Objects.requireNonNull(partialId, "null reference");

                // The task goes straight to the manager's scheduler instead of through submit. Its
                // result is cast to a FutureTask so get can wait for the list.
                FutureTask<List<RawUserProperty>> task = (FutureTask) host4.manager.getScheduler().submit(new UserPropertiesTask(host4, partialId));
                List list;
                try {
                    List<RawUserProperty> rawProps = task.get();
                    // Copies each kept RawUserProperty into a UserAttribute, in a list sized to
                    // the raw list. For example, with returnUserProps false and three raw
                    // properties, one of which has an internal name, the reply holds two entries.
                    list = new ArrayList(rawProps.size());
                    Iterator iterator = rawProps.iterator();

                    while (iterator.hasNext()) {
                        RawUserProperty rawProp = (RawUserProperty) iterator.next();
                        if (returnUserProps || !BundleUtils.isInternalName(rawProp.name)) {
                            list.add(new UserAttribute(rawProp));
                        }
                    }
                } catch (InterruptedException | ExecutionException e) {
                    AnalyticsLogger logger = host4.manager.getLogger();
                    logger.error.log(
                            "Failed to get user properties. appId",
                            AnalyticsLogger.wrapRaw(appMetadata2.appId),
                            e
                    );
                    list = null;
                }

                // The no-exception marker must come before the payload, because the caller reads
                // the status first.
                reply.writeNoException();
                reply.writeTypedList(list);
                break;
            // Code 9 is synchronous. It reads an event and a string, asks the host for the encoded
            // event bytes, and writes that array, which may be null, after the status.
            case 9:
                EventParcel event2 = (EventParcel) ParcelUtil.readParcelable(data, EventParcel.CREATOR);
                String logId = data.readString();
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host5 = (QueryHost) this;
                byte[] bytes = host5.getEventBytes(event2, logId);
                reply.writeNoException();
                reply.writeByteArray(bytes);
                break;
            // Code 10 reads a long followed by three strings and passes them directly to
            // logInternalEvent; only the status is written back.
            case 10:
                long timestamp = data.readLong();
                String tag = data.readString();
                String message = data.readString();
                String type = data.readString();
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host6 = (QueryHost) this;
                host6.logInternalEvent(timestamp, tag, message, type);
                reply.writeNoException();
                break;
            // Code 11 writes back the app instance ID string from getAppInstanceId, which may be
            // null.
            case 11:
                AppMetadata2 appMetadata3 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host7 = (QueryHost) this;
                String appInstanceId = host7.getAppInstanceId(appMetadata3);
                reply.writeNoException();
                reply.writeString(appInstanceId);
                break;
            // Code 12 reads a property, then metadata, and hands both directly to
            // deleteConditionalUserProperty; this handler makes no checks of its own.
            case 12:
                ConditionalUserProperty property = (ConditionalUserProperty) ParcelUtil.readParcelable(data, ConditionalUserProperty.CREATOR);
                AppMetadata2 appMetadata4 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host8 = (QueryHost) this;
                host8.deleteConditionalUserProperty(property, appMetadata4);
                reply.writeNoException();
                break;
            // Code 13 has no metadata. The property and its attribute must be non-null, and its
            // appId must pass both RequestHelper.validate and validatePackage before anything is
            // queued.
            case 13:
                ConditionalUserProperty prop2 = (ConditionalUserProperty) ParcelUtil.readParcelable(data, ConditionalUserProperty.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host9 = (QueryHost) this;
                Objects.requireNonNull(prop2, "null reference");
                Objects.requireNonNull(prop2.attribute, "null reference");
                RequestHelper.validate(prop2.appId);
                host9.validatePackage(prop2.appId, true);
                // The task receives a new ConditionalUserProperty built from the received one, not
                // the received instance itself.
                ConditionalUserProperty copy = new ConditionalUserProperty(prop2);
                host9.submit(new EventStoreUpdateTask(host9, copy));
                reply.writeNoException();
                break;
            case 14:
                String source = data.readString();
                String eventName = data.readString();
                ClassLoader loader = ParcelUtil.classLoader;
                // The flag arrives as an int; any nonzero value means true. Metadata follows it,
                // and the reply is the typed list from getUserPropertiesByApp.
                boolean boolVal = data.readInt() != 0;
                AppMetadata2 queryMeta = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host10 = (QueryHost) this;
                List props = host10.getUserPropertiesByApp(source, eventName, boolVal, queryMeta);
                reply.writeNoException();
                reply.writeTypedList(props);
                break;
            case 15:
                String category = data.readString();
                String subCategory = data.readString();
                String label = data.readString();
                ClassLoader loader2 = ParcelUtil.classLoader;
                // Code 15 reads three strings and a flag, with no metadata, and the query is
                // answered by getUserProperties.
                boolean boolVal2 = data.readInt() != 0;
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host11 = (QueryHost) this;
                List props2 = host11.getUserProperties(category, subCategory, label, boolVal2);
                reply.writeNoException();
                reply.writeTypedList(props2);
                break;
            // Code 16 reads name, origin and metadata for getConditionalUserPropertiesByApp. Code
            // 17 below makes the same kind of query keyed by three strings, without metadata.
            case 16:
                String name = data.readString();
                String origin = data.readString();
                AppMetadata2 appMetadata6 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host12 = (QueryHost) this;
                List conditionalProps2 = host12.getConditionalUserPropertiesByApp(name, origin, appMetadata6);
                reply.writeNoException();
                reply.writeTypedList(conditionalProps2);
                break;
            case 17:
                String category2 = data.readString();
                String subCategory2 = data.readString();
                String label2 = data.readString();
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host13 = (QueryHost) this;
                List conditionalProps = host13.getConditionalUserProperties(category2, subCategory2, label2);
                reply.writeNoException();
                reply.writeTypedList(conditionalProps);
                break;
            case 18:
                AppMetadata2 appMetadata7 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host14 = (QueryHost) this;
                // Code 18 checks the metadata's appId with RequestHelper.validate and
                // validatePackage, passing false where codes 5 and 13 pass true, then queues a
                // ResetDataRunnable.
                RequestHelper.validate(appMetadata7.appId);
                host14.validatePackage(appMetadata7.appId, false);
                host14.submit(new ResetDataRunnable(host14, appMetadata7));
                reply.writeNoException();
                break;
            case 19:
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
                AppMetadata2 appMetadata8 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host15 = (QueryHost) this;
                host15.checkMetadata(appMetadata8);
                String pkgName = appMetadata8.appId;
                // The bundle is not null-checked here. The metadata's appId, however, must be
                // non-null, since the SetDefaultParamsTask is built for that package.
                Objects.requireNonNull(pkgName, "null reference");
                host15.submit(new SetDefaultParamsTask(host15, pkgName, bundle));
                reply.writeNoException();
                break;
            // Code 20 passes the metadata directly to the host's uploadBatches on this binder
            // thread, with no check in this handler.
            case 20:
                AppMetadata2 appMetadata9 = (AppMetadata2) ParcelUtil.readParcelable(data, AppMetadata2.CREATOR);
                ParcelUtil.checkNoDataAvail(data);
                QueryHost host16 = (QueryHost) this;
                host16.uploadBatches(appMetadata9);
                reply.writeNoException();
                break;
            default:
                // Unlisted codes, such as 3 and 8, return false to report the transaction as not
                // handled.
                return false;
        }
        // Reached only by handled codes, each of which has already written its reply.
        return true;
    }
}
