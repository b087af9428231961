package app.network.retry;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableRange;
import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.internal.operators.flowable.FlowableZip;

import kotlin.jvm.internal.Intrinsics;

public final class RetryFlowableTransformer implements io.reactivex.functions.Function {
    public final class RetryWrapper {
        public final Throwable error;
        public final int retryCount;

        public RetryWrapper(int retryCount, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "throwable");
            this.retryCount = retryCount;
            this.error = error;
        }
    }

    // Zips each error with its attempt number (1..4), then flat-maps it into a delayed retry or an error.
    @Override
    public Object apply(Object source) {
        io.reactivex.Flowable flowable = (io.reactivex.Flowable) source;
        Intrinsics.checkNotNullParameter(flowable, "flowable");
        // 1 + 3 is the last attempt number, 4; with these constants this check never throws.
        if ((long) 1 + 3 > 2147483647L) {
            throw new IllegalArgumentException("Integer overflow");
        }
        // Four attempt numbers, so the n-th error is paired with n and FlowableRetryDelay gives up
        // at 4.
        FlowableRange range = new FlowableRange(1, 4);
        RetryFlowableZipper retryFlowableZipper = new RetryFlowableZipper(this);
        io.reactivex.functions.Function zipFunction = io.reactivex.internal.functions.Functions.toFunction(retryFlowableZipper);
        int bufferSize = io.reactivex.Flowable.bufferSize();
        org.reactivestreams.Publisher[] sources = {flowable, range};
        // The same buffer size bufferSize() is used for the zip and for the flat-map.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        FlowableZip zipped = new FlowableZip<>(sources, null, zipFunction, bufferSize, false);
        FlowableRetryDelay flowableRetryDelay = new FlowableRetryDelay(this);
        // bufferSize() serves as both max concurrency and buffer size here.
        ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        io.reactivex.Flowable result;
        // A zipped source implementing ScalarCallable is read once through call(); a null result uses the
        // shared FlowableEmpty.INSTANCE instead of mapping.
        if ((Object) zipped instanceof io.reactivex.internal.fuseable.ScalarCallable) {
            Object value = ((io.reactivex.internal.fuseable.ScalarCallable) (Object) zipped).call();
            if (value == null) {
                result = io.reactivex.internal.operators.flowable.FlowableEmpty.INSTANCE;
            } else {
                result = FlowableScalarXMap.scalarXMap(value, flowableRetryDelay);
            }
        } else {
            result = new io.reactivex.internal.operators.flowable.FlowableFlatMap<>(zipped, flowableRetryDelay, false, bufferSize, bufferSize);
        }
        Intrinsics.checkNotNullExpressionValue(result, "flowable\n            .zi\u2026.throwable)\n            }");
        return result;
    }
}
