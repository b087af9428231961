/*
 * Builds the retry-control stream for an Observable of errors. Each error is numbered by a bounded
 * range and then mapped to either a delayed timer or a failure.
 */
package app.network.retry;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class RetryObservableTransformer implements io.reactivex.functions.Function {
    /**
     * Holds one error together with its 1-based attempt number, as RetryObservableZipper builds it
     * for ObservableRetryDelay.
     */
    public final class RetryWrapper {
        public final Throwable error;
        public final int retryCount;

        public RetryWrapper(int retryCount, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "throwable");
            this.retryCount = retryCount;
            this.error = error;
        }
    }

    @Override
    public Object apply(Object source) {
        Observable observable = (Observable) source;
        Intrinsics.checkNotNullParameter(observable, "observable");
        // Each error is zipped with a value from Observable.range(1, 2) into a RetryWrapper by
        // RetryObservableZipper; ObservableRetryDelay then decides retry or error.
        Observable result = observable.zipWith(Observable.range(1, 2), new RetryObservableZipper(this)).flatMap(new ObservableRetryDelay(this));
        Intrinsics.checkNotNullExpressionValue(result, "observable\n            .\u2026.throwable)\n            }");
        return result;
    }
}
