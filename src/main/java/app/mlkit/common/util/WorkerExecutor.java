package app.mlkit.common.util;

import app.mlkit.common.sdk.internal.TaskScheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs work on the shared TaskScheduler, after what was scheduled before it.
 */
public final class WorkerExecutor implements Executor {
    public static final WorkerExecutor INSTANCE = new WorkerExecutor();

    private WorkerExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        TaskScheduler.SHARED.submit(Executors.callable(command));
    }
}
