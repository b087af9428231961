/*
 * Turns an error code and a message into one string for an optional error callback.
 */
package app.pay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PurchaseErrorHandler extends Lambda implements Function2 {
    public final Function1<String, Unit> errorCallback;

    @Override
    public final Object invoke(Object code, Object msg) {
        int intValue = ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) msg, "msg");
        Function1<String, Unit> function1 = this.errorCallback;
        if (function1 != null) {
            // For example, message "timeout" with code 408 becomes "timeout[code=408]". A null
            // callback drops it, and a null message throws before this point.
            function1.invoke(msg + "[code=" + intValue + "]");
        }
        return Unit.INSTANCE;
    }

    public PurchaseErrorHandler(Function1<? super String, Unit> errorCallback) {
        super(2);
        this.errorCallback = (Function1<String, Unit>) errorCallback;
    }
}
