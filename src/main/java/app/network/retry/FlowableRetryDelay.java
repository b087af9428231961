package app.network.retry;

import f.O.m_2;
import f.O.v.OO.o.l_2;

import i.u.oo.e_2;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import p.f_2;

public final class FlowableRetryDelay implements f.O.u.OooO {
    public final RetryFlowableTransformer owner;

    // Network errors are retried after a growing delay; anything else is passed on.
    @Override
    public final Object apply(Object obj) {
        RetryFlowableTransformer retryFlowableTransformer = this.owner;
        RetryFlowableTransformer.RetryWrapper retryWrapper = (RetryFlowableTransformer.RetryWrapper) obj;
        e_2.ooO(retryFlowableTransformer, "this$0");
        e_2.ooO(retryWrapper, "wrapper");
        Throwable th = retryWrapper.error;
        boolean shouldRetry = true;
        // f_2 counts as a network error alongside the connect and timeout exception types.
        if (th instanceof ConnectException ? true : th instanceof SocketTimeoutException ? true : th instanceof TimeoutException ? true : th instanceof f_2) {
            // Counts 1 to 3 retry; count 4 gives up, so at most three delayed retries happen.
            if (retryWrapper.retryCount >= 4) {
                shouldRetry = false;
            }
            if (shouldRetry) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // The timer runs on scheduler f.O.x.o.O; a null unit or scheduler throws before it
                // is built.
                m_2 scheduler = f.O.x.o.O;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Delay is count times 3000 ms: 3000, 6000, 9000 for attempts 1 to 3; max() keeps
                // it non-negative.
                long delay = Math.max(0L, retryWrapper.retryCount * 3000L);
                return new l_2(delay, unit, scheduler);
            }
        }
        // Non-network errors and a fourth network failure become an error source carrying the
        // original throwable.
        Objects.requireNonNull(th, "throwable is null");
        f.O.v.O.b_2.a errorSupplier = new f.O.v.O.b_2.a<>(th);
        return new f.O.v.OO.o.OooO<>(errorSupplier);
    }

    public FlowableRetryDelay(RetryFlowableTransformer retryFlowableTransformer) {
        this.owner = retryFlowableTransformer;
    }
}
