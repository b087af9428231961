/*
 * Supplies the retry delay for each error of the A/B request. Every error increments the owner's
 * retryCount. On counts 1 to 3 it returns a timer of that many seconds, and retryWhen then
 * resubscribes. On the fourth error it returns the error itself, which ends the stream.
 */
package abtest.fetch;

import app.util.ViewExtKt;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class RetryDelay implements io.reactivex.functions.Function {
    public final AbTestCenter.RetryMapper owner;

    public RetryDelay(AbTestCenter.RetryMapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object it) {
        AbTestCenter.RetryMapper owner2 = this.owner;
        Throwable t = (Throwable) it;
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        Intrinsics.checkNotNullParameter(t, "it");
        Observable<Long> result;
        // e.g. errors wait 1 s, 2 s, then 3 s; the fourth error gives count 4 > 3 and is passed
        // on.
        if (++owner2.retryCount <= 3) {
            ViewExtKt.logInfoTagged(owner2, "abtestcenter", "第" + owner2.retryCount + "次重试...");
            result = Observable.timer((long) owner2.retryCount, TimeUnit.SECONDS);
        } else {
            java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(t);
            result = new io.reactivex.internal.operators.observable.ObservableError<>(errorSupplier);
        }
        return result;
    }
}
