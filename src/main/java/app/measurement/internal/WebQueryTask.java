/*
 * Looks up a value on the worker thread from the engine's CommentClickCallback store and returns
 * the result to whoever submits the task. Before the lookup it checks that it is on the worker
 * thread and runs ensureInitialized on the store. The three strings are passed to the lookup in
 * order.
 */
package app.measurement.internal;

import java.util.concurrent.Callable;

public final class WebQueryTask implements Callable {
    public final String firstArg;
    public final QueryHost owner;
    public final String secondArg;
    public final String thirdArg;

    public WebQueryTask(QueryHost queryHost, String firstArg, String secondArg, String thirdArg) {
        this.owner = queryHost;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object call() throws Exception {
        this.owner.engine.verifyOnWorker();
        CommentClickCallback store = this.owner.engine.commentClickCallback;
        ArgumentChecks.ensureInitialized(store);
        return store.lookup(this.firstArg, this.secondArg, this.thirdArg);
    }
}
