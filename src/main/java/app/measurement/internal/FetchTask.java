/*
 * Runnable that moves a fetch request onto the event dispatcher: when run it builds app metadata
 * with buildMetadata(false) and queues a FetchDispatchTask holding the result reference, key,
 * origin, metadata and forceRefresh flag.
 */
package app.measurement.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class FetchTask implements Runnable {
    public final FetchRequester owner;
    /**
     * Passed on unchanged to FetchDispatchTask; the caller that created this task holds the same
     * reference.
     */
    public final AtomicReference resultRef;
    public final String key;
    public final String origin;
    public final boolean forceRefresh;

    public FetchTask(FetchRequester requester, AtomicReference atomicReference, String key, String origin, boolean forceRefresh) {
        this.owner = requester;
        this.resultRef = atomicReference;
        this.key = key;
        this.origin = origin;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.owner.runtime.eventDispatcher();
        AtomicReference atomicReference = this.resultRef;
        String str = this.key;
        String str2 = this.origin;
        boolean z = this.forceRefresh;
        dispatcher.assertWorkerThread();
        dispatcher.assertReady();
        AppMetadata2 metadata = dispatcher.buildMetadata(false);
        dispatcher.enqueue(new FetchDispatchTask(dispatcher, atomicReference, str, str2, metadata, z));
    }
}
