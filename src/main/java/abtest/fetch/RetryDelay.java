package abtest.fetch;

import app.util.ViewExtKt;

import f.O.g_2;

import i.u.oo.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class RetryDelay implements f.O.u.OooO {
    public final AbTestCenter.RetryMapper owner;

    public RetryDelay(AbTestCenter.RetryMapper owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object it) {
        AbTestCenter.RetryMapper owner2 = this.owner;
        Throwable t = (Throwable) it;
        Intrinsics.ooO(owner2, "this$0");
        Intrinsics.ooO(t, "it");
        g_2<Long> result;
        // The counter is incremented before the check, so retries 1 to 3 wait 1, 2 and 3 seconds.
        // The fourth failure emits the original throwable.
        if (++owner2.retryCount <= 3) {
            ViewExtKt.logInfoTagged(owner2, "abtestcenter", "第" + owner2.retryCount + "次重试...");
            result = g_2.c((long) owner2.retryCount, TimeUnit.SECONDS);
        } else {
            f.O.v.O.b_2.a errorSupplier = new f.O.v.O.b_2.a<>(t);
            result = new f.O.v.OO.oo.a<>(errorSupplier);
        }
        return result;
    }
}
