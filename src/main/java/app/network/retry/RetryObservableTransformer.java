package app.network.retry;

import f.O.g_2;

import i.u.oo.e_2;

public final class RetryObservableTransformer implements f.O.u.OooO {
    public final class RetryWrapper {
        public final Throwable error;
        public final int retryCount;

        public RetryWrapper(int i, Throwable th) {
            e_2.ooO(th, "throwable");
            this.retryCount = i;
            this.error = th;
        }
    }

    @Override
    public Object apply(Object obj) {
        g_2 observable = (g_2) obj;
        e_2.ooO(observable, "observable");
        // Each error is zipped with a value from g_2.OoO(1, 2) into a RetryWrapper by
        // RetryObservableZipper; ObservableRetryDelay then decides retry or error.
        g_2 result = observable.d(g_2.OoO(1, 2), new RetryObservableZipper(this)).Ooo(new ObservableRetryDelay(this));
        e_2.Oo(result, "observable\n            .\u2026.throwable)\n            }");
        return result;
    }
}
