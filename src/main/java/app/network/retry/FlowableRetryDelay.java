/*
 * Decides, for each error that RetryFlowableTransformer pairs with an attempt number, whether to
 * wait and retry or to fail. Connect, socket-timeout, timeout and HTTP errors on attempts 1 to 3
 * become a one-item timer of attempt × 3000 ms on the computation scheduler. Attempt 4, and any
 * other error type on any attempt, becomes an error Flowable that carries the original throwable.
 */
package app.network.retry;

import io.reactivex.Scheduler;
import io.reactivex.internal.operators.flowable.FlowableTimer;

import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public final class FlowableRetryDelay implements io.reactivex.functions.Function {
    /**
     * The transformer whose RetryWrapper this function receives; here it is only null-checked.
     */
    public final RetryFlowableTransformer owner;

    // Network errors are retried after a growing delay; anything else is passed on.
    @Override
    public final Object apply(Object input) {
        RetryFlowableTransformer retryFlowableTransformer = this.owner;
        RetryFlowableTransformer.RetryWrapper retryWrapper = (RetryFlowableTransformer.RetryWrapper) input;
        Intrinsics.checkNotNullParameter(retryFlowableTransformer, "this$0");
        Intrinsics.checkNotNullParameter(retryWrapper, "wrapper");
        Throwable error = retryWrapper.error;
        boolean shouldRetry = true;
        // HttpException counts as a network error alongside the connect and timeout exception types.
        if (error instanceof ConnectException ? true : error instanceof SocketTimeoutException ? true : error instanceof TimeoutException ? true : error instanceof HttpException) {
            // Attempts come from range(1, 4), so only attempt 4 stops the retries, which allows at
            // most three.
            if (retryWrapper.retryCount >= 4) {
                shouldRetry = false;
            }
            if (shouldRetry) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The timer runs on scheduler Schedulers.computation(); a null unit or scheduler throws before it
                // is built.
                Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // The delay grows linearly: attempt 1 waits 3000 ms, attempt 2 waits 6000 ms and
                // attempt 3 waits 9000 ms.
                long delay = Math.max(0L, retryWrapper.retryCount * 3000L);
                return new FlowableTimer(delay, unit, scheduler);
            }
        }
        // Non-network errors and the fourth network error reach this point and are re-emitted
        // unchanged, so the flat-mapped stream fails with that error.
        Objects.requireNonNull(error, "throwable is null");
        java.util.concurrent.Callable errorSupplier = io.reactivex.internal.functions.Functions.justCallable(error);
        return new io.reactivex.internal.operators.flowable.FlowableError<>(errorSupplier);
    }

    public FlowableRetryDelay(RetryFlowableTransformer retryFlowableTransformer) {
        this.owner = retryFlowableTransformer;
    }
}
