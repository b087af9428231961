package app.network.retry;

import kotlin.jvm.internal.Intrinsics;

public final class RetryFlowableZipper implements io.reactivex.functions.BiFunction {
    public final RetryFlowableTransformer owner;

    @Override
    public final Object apply(Object obj, Object obj2) {
        RetryFlowableTransformer retryFlowableTransformer = this.owner;
        Throwable th = (Throwable) obj;
        Integer num = (Integer) obj2;
        Intrinsics.checkNotNullParameter(retryFlowableTransformer, "this$0");
        Intrinsics.checkNotNullParameter(th, "t1");
        Intrinsics.checkNotNullParameter(num, "t2");
        // Pairs the failure with its attempt number; the delay step reads both fields of the
        // wrapper.
        return retryFlowableTransformer.new RetryWrapper(num.intValue(), th);
    }

    public RetryFlowableZipper(RetryFlowableTransformer retryFlowableTransformer) {
        this.owner = retryFlowableTransformer;
    }
}
