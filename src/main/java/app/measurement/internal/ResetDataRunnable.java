/*
 * Runnable that the stub queues for transaction code 18. It asserts it is on the manager's worker,
 * then resets stored data for the app described by the metadata.
 */
package app.measurement.internal;

public final class ResetDataRunnable implements Runnable {
    public final QueryHost service;
    public final AppMetadata2 settings;

    public ResetDataRunnable(QueryHost runnable, AppMetadata2 metadata) {
        this.service = runnable;
        this.settings = metadata;
    }

    @Override
    public final void run() {
        QueryHost runnable = this.service;
        runnable.manager.assertOnWorker();
        runnable.manager.resetData(this.settings);
    }
}
