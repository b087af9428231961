package app.network.retry;

import kotlin.jvm.internal.Intrinsics;

public final class RetryObservableZipper implements io.reactivex.functions.BiFunction {
    public final RetryObservableTransformer owner;

    @Override
    public final Object apply(Object obj, Object obj2) {
        RetryObservableTransformer retryObservableTransformer = this.owner;
        Throwable th = (Throwable) obj;
        Integer num = (Integer) obj2;
        Intrinsics.checkNotNullParameter(retryObservableTransformer, "this$0");
        Intrinsics.checkNotNullParameter(th, "t1");
        Intrinsics.checkNotNullParameter(num, "t2");
        // Pairs the failure with its attempt number; ObservableRetryDelay reads both fields of
        // this wrapper.
        return retryObservableTransformer.new RetryWrapper(num.intValue(), th);
    }

    public RetryObservableZipper(RetryObservableTransformer retryObservableTransformer) {
        this.owner = retryObservableTransformer;
    }
}
