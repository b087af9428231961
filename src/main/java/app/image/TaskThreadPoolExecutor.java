/*
 * ThreadPoolExecutor subclass that TaskExecutor builds its pool from, taking the standard pool
 * settings plus the owning TaskExecutor.
 */
package app.image;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskThreadPoolExecutor extends ThreadPoolExecutor {
    public TaskThreadPoolExecutor(TaskExecutor taskExecutor, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, blockingQueue, threadFactory, rejectedExecutionHandler);
    }

    @Override
    public void execute(Runnable runnable) {
        // Delegates unchanged, so queuing, thread growth and rejection follow ThreadPoolExecutor's
        // rules.
        super.execute(runnable);
    }
}
