/*
 * Works like FlowableRetryDelay but with a tighter limit. RetryObservableTransformer pairs errors
 * with attempts 1 and 2, so a network error on attempt 1 becomes a 3000 ms timer and attempt 2
 * fails with the original throwable. Other error types fail at once on any attempt.
 */
package app.network.retry;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public final class ObservableRetryDelay implements io.reactivex.functions.Function {
    public final RetryObservableTransformer owner;

    // Network errors are retried after a growing delay; anything else is passed on.
    @Override
    public final Object apply(Object input) {
        RetryObservableTransformer retryObservableTransformer = this.owner;
        RetryObservableTransformer.RetryWrapper retryWrapper = (RetryObservableTransformer.RetryWrapper) input;
        Intrinsics.checkNotNullParameter(retryObservableTransformer, "this$0");
        Intrinsics.checkNotNullParameter(retryWrapper, "wrapper");
        Throwable error = retryWrapper.error;
        boolean shouldRetry = true;
        // HttpException counts as a network error alongside the connect and timeout exception types.
        if (error instanceof ConnectException ? true : error instanceof SocketTimeoutException ? true : error instanceof TimeoutException ? true : error instanceof HttpException) {
            // Attempt 2 is the last value of range(1, 2), so at most one retry happens.
            if (retryWrapper.retryCount >= 2) {
                shouldRetry = false;
            }
            if (shouldRetry) {
                // retryCount is always 1 when this line runs, giving a 3000 ms wait;
                // Observable.timer uses the computation scheduler by default.
                return Observable.timer(retryWrapper.retryCount * 3000L, TimeUnit.MILLISECONDS);
            }
        }
        return Observable.error(error);
    }

    public ObservableRetryDelay(RetryObservableTransformer retryObservableTransformer) {
        this.owner = retryObservableTransformer;
    }
}
