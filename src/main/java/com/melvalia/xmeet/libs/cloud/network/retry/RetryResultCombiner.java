/*
 * Zip combiner for RetryTransformer that pairs each emitted Throwable with its attempt number from
 * the range, producing a RetryAttempt bound to the owning transformer.
 */
package com.melvalia.xmeet.libs.cloud.network.retry;

public final class RetryResultCombiner implements io.reactivex.functions.BiFunction {
    public final RetryTransformer owner;

    public RetryResultCombiner(RetryTransformer retryTransformer) {
        this.owner = retryTransformer;
    }

    @Override
    public final Object apply(Object t, Object u) {
        Throwable th = (Throwable) t;
        Integer attempt = (Integer) u;
        // RetryAttempt is an inner class, so an enclosing RetryTransformer instance is needed to
        // create it.
        return owner.new RetryAttempt(attempt, th);
    }
}
