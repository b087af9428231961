package com.melvalia.xmeet.libs.cloud.network.retry;

import f.O.g_2;
import f.O.u.OooO;

public final class RetryTransformer implements OooO {

    public RetryTransformer(int maxRetries, long delayMillis) {}

    public final class RetryAttempt {

        public final int attempt;
        public final Throwable error;

        public RetryAttempt(int i, Throwable th) {
            this.attempt = i;
            this.error = th;
        }
    }

    @Override
    public Object apply(Object obj) {
        g_2 apiCall = (g_2) obj;
        // pair each error with its attempt number (1..4) and retry after a short delay
        Object zipWith = apiCall.d(g_2.OoO(1, 4), new RetryResultCombiner(this)).Ooo(new RetryDelayFunction(this));
        return zipWith;
    }
}
