package app.network.retry;

import f.O.v.O.c_2;
import f.O.v.OO.o.f_2;
import f.O.v.OO.o.j_2;
import f.O.v.OO.o.m_2;

import i.u.oo.e_2;

public final class RetryFlowableTransformer implements f.O.u.OooO {
    public final class RetryWrapper {
        public final Throwable error;
        public final int retryCount;

        public RetryWrapper(int i, Throwable th) {
            e_2.ooO(th, "throwable");
            this.retryCount = i;
            this.error = th;
        }
    }

    // Zips each error with its attempt number (1..4), then flat-maps it into a delayed retry or an error.
    @Override
    public Object apply(Object obj) {
        f.O.OooO flowable = (f.O.OooO) obj;
        e_2.ooO(flowable, "flowable");
        // 1 + 3 is the last attempt number, 4; with these constants this check never throws.
        if ((long) 1 + 3 > 2147483647L) {
            throw new IllegalArgumentException("Integer overflow");
        }
        // Four attempt numbers, so the n-th error is paired with n and FlowableRetryDelay gives up
        // at 4.
        f_2 range = new f_2(1, 4);
        RetryFlowableZipper retryFlowableZipper = new RetryFlowableZipper(this);
        f.O.v.O.b_2.o zipFunction = new f.O.v.O.b_2.o<>(retryFlowableZipper);
        int bufferSize = f.O.OooO.a_10;
        n.O.o[] sources = {flowable, range};
        // The same buffer size a_10 is used for the zip and for the flat-map.
        c_2.o(bufferSize, "bufferSize");
        m_2 zipped = new m_2<>(sources, null, zipFunction, bufferSize, false);
        FlowableRetryDelay flowableRetryDelay = new FlowableRetryDelay(this);
        // a_10 serves as both max concurrency and buffer size here.
        c_2.o(bufferSize, "maxConcurrency");
        c_2.o(bufferSize, "bufferSize");
        f.O.OooO result;
        // A zipped source implementing b_2 is read once through call(); a null result uses the
        // shared ooO.b instead of mapping.
        if ((Object) zipped instanceof f.O.v.oo.b_2) {
            Object value = ((f.O.v.oo.b_2) (Object) zipped).call();
            if (value == null) {
                result = f.O.v.OO.o.ooO.b;
            } else {
                result = new j_2<>(value, flowableRetryDelay);
            }
        } else {
            result = new f.O.v.OO.o.a<>(zipped, flowableRetryDelay, false, bufferSize, bufferSize);
        }
        e_2.Oo(result, "flowable\n            .zi\u2026.throwable)\n            }");
        return result;
    }
}
