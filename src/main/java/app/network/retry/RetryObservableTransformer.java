package app.network.retry;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class RetryObservableTransformer implements io.reactivex.functions.Function {
    public final class RetryWrapper {
        public final Throwable error;
        public final int retryCount;

        public RetryWrapper(int i, Throwable th) {
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.retryCount = i;
            this.error = th;
        }
    }

    @Override
    public Object apply(Object obj) {
        Observable observable = (Observable) obj;
        Intrinsics.checkNotNullParameter(observable, "observable");
        // Each error is zipped with a value from Observable.range(1, 2) into a RetryWrapper by
        // RetryObservableZipper; ObservableRetryDelay then decides retry or error.
        Observable result = observable.zipWith(Observable.range(1, 2), new RetryObservableZipper(this)).flatMap(new ObservableRetryDelay(this));
        Intrinsics.checkNotNullExpressionValue(result, "observable\n            .\u2026.throwable)\n            }");
        return result;
    }
}
