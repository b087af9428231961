package app.network.retry;

import i.u.oo.e_2;

public final class RetryFlowableZipper implements f.O.u.oo {
    public final RetryFlowableTransformer owner;

    @Override
    public final Object o(Object obj, Object obj2) {
        RetryFlowableTransformer retryFlowableTransformer = this.owner;
        Throwable th = (Throwable) obj;
        Integer num = (Integer) obj2;
        e_2.ooO(retryFlowableTransformer, "this$0");
        e_2.ooO(th, "t1");
        e_2.ooO(num, "t2");
        // Pairs the failure with its attempt number; the delay step reads both fields of the
        // wrapper.
        return retryFlowableTransformer.new RetryWrapper(num.intValue(), th);
    }

    public RetryFlowableZipper(RetryFlowableTransformer retryFlowableTransformer) {
        this.owner = retryFlowableTransformer;
    }
}
