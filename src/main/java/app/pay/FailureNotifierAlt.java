/*
 * Failure callback with an error code and message that reports false to an optional GoodsCallback
 * and otherwise ignores its arguments.
 */
package app.pay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FailureNotifierAlt extends Lambda implements Function2 {
    public final BuyController.GoodsCallback onResult;

    @Override
    public final Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        // A null message throws here, so the callback is reached only for non-null messages; the
        // code is unboxed and never used.
        Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
        BuyController.GoodsCallback goodsCallback = this.onResult;
        if (goodsCallback != null) {
            goodsCallback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    public FailureNotifierAlt(BuyController.GoodsCallback goodsCallback) {
        super(2);
        this.onResult = goodsCallback;
    }
}
