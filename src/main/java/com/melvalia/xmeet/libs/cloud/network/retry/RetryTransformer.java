/*
 * Turns a stream of errors into a stream of timers or errors: each error is zipped with attempt
 * numbers 1 to 4 into a RetryAttempt, and RetryDelayFunction maps each pair to a short timer or a
 * final error.
 */
package com.melvalia.xmeet.libs.cloud.network.retry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class RetryTransformer implements Function {

    public RetryTransformer(int maxRetries, long delayMillis) {}

    /**
     * One failed attempt: its 1-based number and the error that ended it.
     */
    public final class RetryAttempt {

        public final int attempt;
        public final Throwable error;

        public RetryAttempt(int attempt, Throwable error) {
            this.attempt = attempt;
            this.error = error;
        }
    }

    @Override
    public Object apply(Object upstream) {
        // zipWith completes once the four-element range runs out, so at most four errors are ever
        // examined.
        Observable apiCall = (Observable) upstream;
        // pair each error with its attempt number (1..4) and retry after a short delay
        return apiCall.zipWith(Observable.range(1, 4), new RetryResultCombiner(this)).flatMap(new RetryDelayFunction(this));
    }
}
