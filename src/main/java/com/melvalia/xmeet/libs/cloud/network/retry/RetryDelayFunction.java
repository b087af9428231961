/*
 * RxJava function applied by RetryTransformer's flatMap that turns each failed attempt into either
 * a short timer or a final error. Only ConnectException, SocketTimeoutException, TimeoutException
 * and Retrofit HttpException qualify for a timer; any other error, or a qualifying one whose
 * attempt number is 4 or more, is emitted as an error.
 */
package com.melvalia.xmeet.libs.cloud.network.retry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public final class RetryDelayFunction implements Function {
    public final RetryTransformer transformer;

    public RetryDelayFunction(RetryTransformer retryTransformer) {
        this.transformer = retryTransformer;
    }

    @Override
    public final Object apply(Object value) {
        RetryTransformer.RetryAttempt retryAttempt = (RetryTransformer.RetryAttempt) value;
        Throwable error = retryAttempt.error;
        if ((error instanceof ConnectException) || (error instanceof SocketTimeoutException) || (error instanceof TimeoutException) || (error instanceof HttpException)) {
            int i = retryAttempt.attempt;
            if (i < 4) {
                // The timer emits once after attempt milliseconds: 1 ms for attempt 1, 2 ms for
                // attempt 2, 3 ms for attempt 3.
                return Observable.timer(i * 1, TimeUnit.MILLISECONDS);
            }
        }
        // Observable.error ends the stream with the original error, so no further attempts follow.
        return Observable.error(error);
    }
}
