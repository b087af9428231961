/*
 * Zip function for RetryFlowableTransformer. It combines the n-th error with the n-th value of
 * range(1, 4) into a RetryWrapper, so FlowableRetryDelay sees the attempt number beside the
 * throwable. For example, a timeout paired with 2 gives RetryWrapper(2, timeout).
 */
package app.network.retry;

import kotlin.jvm.internal.Intrinsics;

public final class RetryFlowableZipper implements io.reactivex.functions.BiFunction {
    public final RetryFlowableTransformer owner;

    @Override
    public final Object apply(Object first, Object second) {
        RetryFlowableTransformer retryFlowableTransformer = this.owner;
        Throwable error = (Throwable) first;
        Integer attempt = (Integer) second;
        Intrinsics.checkNotNullParameter(retryFlowableTransformer, "this$0");
        Intrinsics.checkNotNullParameter(error, "t1");
        Intrinsics.checkNotNullParameter(attempt, "t2");
        return retryFlowableTransformer.new RetryWrapper(attempt.intValue(), error);
    }

    public RetryFlowableZipper(RetryFlowableTransformer retryFlowableTransformer) {
        this.owner = retryFlowableTransformer;
    }
}
