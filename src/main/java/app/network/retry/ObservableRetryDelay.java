package app.network.retry;

import f.O.g_2;

import i.u.oo.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import p.f_2;

public final class ObservableRetryDelay implements f.O.u.OooO {
    public final RetryObservableTransformer owner;

    // Network errors are retried after a growing delay; anything else is passed on.
    @Override
    public final Object apply(Object obj) {
        RetryObservableTransformer retryObservableTransformer = this.owner;
        RetryObservableTransformer.RetryWrapper retryWrapper = (RetryObservableTransformer.RetryWrapper) obj;
        e_2.ooO(retryObservableTransformer, "this$0");
        e_2.ooO(retryWrapper, "wrapper");
        Throwable th = retryWrapper.error;
        boolean shouldRetry = true;
        // f_2 counts as a network error alongside the connect and timeout exception types.
        if (th instanceof ConnectException ? true : th instanceof SocketTimeoutException ? true : th instanceof TimeoutException ? true : th instanceof f_2) {
            // Only count 1 is retried; count 2 or higher gives up.
            if (retryWrapper.retryCount >= 2) {
                shouldRetry = false;
            }
            if (shouldRetry) {
                // Delay is count times 3000 ms, so attempt 1 waits 3000 ms.
                return g_2.c(retryWrapper.retryCount * 3000L, TimeUnit.MILLISECONDS);
            }
        }
        // Non-network errors and exhausted retries are returned as an error carrying the original
        // throwable.
        return g_2.oOo(th);
    }

    public ObservableRetryDelay(RetryObservableTransformer retryObservableTransformer) {
        this.owner = retryObservableTransformer;
    }
}
