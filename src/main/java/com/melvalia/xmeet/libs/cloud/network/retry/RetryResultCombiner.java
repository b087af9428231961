package com.melvalia.xmeet.libs.cloud.network.retry;

public final class RetryResultCombiner implements f.O.u.oo {
    public final RetryTransformer owner;

    public RetryResultCombiner(RetryTransformer retryTransformer) {
        this.owner = retryTransformer;
    }

    @Override
    public final Object o(Object t, Object u) {
        Throwable th = (Throwable) t;
        Integer attempt = (Integer) u;
        return owner.new RetryAttempt(attempt, th);
    }
}
