package app.pay;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Turns a failure's code and message into one string. For example, code 402 with "denied" becomes
 * "denied[code=402]".
 */
public final class PurchaseErrorHandler extends Lambda implements Function2 {
    public final Function1<String, Unit> errorCallback;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter((String) obj2, "msg");
        Function1<String, Unit> function1 = this.errorCallback;
        // When the error callback is null, the failure is dropped without notice.
        if (function1 != null) {
            function1.invoke(obj2 + "[code=" + intValue + "]");
        }
        return Unit.INSTANCE;
    }

    public PurchaseErrorHandler(Function1<? super String, Unit> function1) {
        super(2);
        this.errorCallback = (Function1<String, Unit>) function1;
    }
}
