package app.network.retry;

import i.u.oo.e_2;

public final class RetryObservableZipper implements f.O.u.oo {
    public final RetryObservableTransformer owner;

    @Override
    public final Object o(Object obj, Object obj2) {
        RetryObservableTransformer retryObservableTransformer = this.owner;
        Throwable th = (Throwable) obj;
        Integer num = (Integer) obj2;
        e_2.ooO(retryObservableTransformer, "this$0");
        e_2.ooO(th, "t1");
        e_2.ooO(num, "t2");
        // Pairs the failure with its attempt number; ObservableRetryDelay reads both fields of
        // this wrapper.
        return retryObservableTransformer.new RetryWrapper(num.intValue(), th);
    }

    public RetryObservableZipper(RetryObservableTransformer retryObservableTransformer) {
        this.owner = retryObservableTransformer;
    }
}
