/*
 * Zip function for RetryObservableTransformer. It pairs each error with its value from range(1, 2)
 * into a RetryWrapper for ObservableRetryDelay, so a first timeout becomes RetryWrapper(1,
 * timeout). A null error or attempt throws before any wrapper is built.
 */
package app.network.retry;

import kotlin.jvm.internal.Intrinsics;

public final class RetryObservableZipper implements io.reactivex.functions.BiFunction {
    public final RetryObservableTransformer owner;

    @Override
    public final Object apply(Object first, Object second) {
        RetryObservableTransformer retryObservableTransformer = this.owner;
        Throwable error = (Throwable) first;
        Integer attempt = (Integer) second;
        Intrinsics.checkNotNullParameter(retryObservableTransformer, "this$0");
        Intrinsics.checkNotNullParameter(error, "t1");
        Intrinsics.checkNotNullParameter(attempt, "t2");
        return retryObservableTransformer.new RetryWrapper(attempt.intValue(), error);
    }

    public RetryObservableZipper(RetryObservableTransformer retryObservableTransformer) {
        this.owner = retryObservableTransformer;
    }
}
