package com.melvalia.xmeet.libs.cloud.network.retry;

import f.O.g_2;
import f.O.u.OooO;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import p.f_2;

public final class RetryDelayFunction implements OooO {
    public final RetryTransformer transformer;

    public RetryDelayFunction(RetryTransformer retryTransformer) {
        this.transformer = retryTransformer;
    }

    @Override
    public final Object apply(Object obj) {
        RetryTransformer.RetryAttempt retryAttempt = (RetryTransformer.RetryAttempt) obj;
        Throwable th = retryAttempt.error;
        if ((th instanceof ConnectException) || (th instanceof SocketTimeoutException) || (th instanceof TimeoutException) || (th instanceof f_2)) {
            int i = retryAttempt.attempt;
            if (i < 4) {
                return g_2.c(i * 1, TimeUnit.MILLISECONDS);
            }
        }
        return g_2.oOo(th);
    }
}
