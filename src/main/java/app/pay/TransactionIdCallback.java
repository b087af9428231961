/*
 * Success callback for the pre-order request that ignores the request's result and passes the
 * transaction id from the earlier payment response to tranIdCallback.
 */
package app.pay;

import com.melvalia.xmeet.bean.MeetPayResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransactionIdCallback extends Lambda implements Function1 {
    public final Function1<String, Unit> tranIdCallback;
    public final MeetPayResponse payResponse;

    @Override
    public final Object invoke(Object obj) {
        String tranId = this.payResponse.getTranId();
        // Throws if the stored response has no transaction id; PurchaseAction builds this callback
        // only after checking that the id is non-null.
        Intrinsics.checkNotNull(tranId);
        this.tranIdCallback.invoke(tranId);
        return Unit.INSTANCE;
    }

    public TransactionIdCallback(Function1<? super String, Unit> tranIdCallback, MeetPayResponse payResponse) {
        super(1);
        this.tranIdCallback = (Function1<String, Unit>) tranIdCallback;
        this.payResponse = payResponse;
    }
}
