/*
 * Applies or clears a stored user property on the worker, choosing by the request attribute's
 * value. Both paths reject a null app ID with a NullPointerException, then look up the app's
 * metadata. When no metadata is found, neither path does anything.
 */
package app.measurement.internal;

import java.util.Objects;

public final class EventStoreUpdateTask implements Runnable {
    public final QueryHost owner;
    public final PropertyRequest request;

    public EventStoreUpdateTask(QueryHost queryHost, PropertyRequest propertyRequest) {
        this.owner = queryHost;
        this.request = propertyRequest;
    }

    @Override
    public final void run() {
        this.owner.engine.verifyOnWorker();
        // A null attribute value selects clearing the property; any non-null value selects
        // applying it.
        if (this.request.attribute.getValue() == null) {
            ArgumentChecks argChecks = this.owner.engine;
            PropertyRequest propertyRequest = this.request;
            Objects.requireNonNull(argChecks);
            String appId = propertyRequest.appId;
            Objects.requireNonNull(appId, "null reference");
            AppMetadata2 metadata = argChecks.findMetadata(appId);
            if (metadata != null) {
                argChecks.clearProperty(propertyRequest, metadata);
                return;
            }
            return;
        }
        ArgumentChecks argChecks2 = this.owner.engine;
        PropertyRequest propertyRequest2 = this.request;
        Objects.requireNonNull(argChecks2);
        String appId2 = propertyRequest2.appId;
        Objects.requireNonNull(appId2, "null reference");
        AppMetadata2 metadata2 = argChecks2.findMetadata(appId2);
        if (metadata2 != null) {
            argChecks2.applyProperty(propertyRequest2, metadata2);
        }
    }
}
