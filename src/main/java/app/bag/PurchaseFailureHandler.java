/*
 * Serves as the failure callback of a gift-pack purchase: it logs the error code and message,
 * passes the negated amount to the wallet's addUsedAmount, and reports a result code to onResult.
 * PurchaseResultHandler acts on that code, opening the buy dialog for 3 and showing a toast and
 * closing the activity for 1.
 */
package app.bag;

import app.common.view.CommonHelpers;
import app.friend.Wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PurchaseFailureHandler extends Lambda implements Function2 {
    public final float $amount;
    public final Function1<Integer, Unit> $onResult;

    @Override
    public Object invoke(Object rawCode, Object rawMessage) {
        int code = ((Number) rawCode).intValue();
        String s = (String) rawMessage;
        Intrinsics.checkNotNullParameter(s, "s");
        CommonHelpers.logCodeMessage("\u8d2d\u4e70\u793c\u5305\u5931\u8d25 ", code, ' ', s, "about_gift");
        // The negation is applied before onResult runs, so the wallet is already updated when the
        // result is handled.
        Wallet.Companion.getInstance().addUsedAmount(-$amount);
        // Codes 8000 and 8001 are reported as result 3, any other failure as 1
        if (code != 8000 && code != 8001) {
            $onResult.invoke(1);
        } else {
            $onResult.invoke(3);
        }
        return Unit.INSTANCE;
    }

    public PurchaseFailureHandler(float amount, Function1<? super Integer, Unit> onResult) {
        super(2);
        $amount = amount;
        $onResult = (Function1<Integer, Unit>) onResult;
    }
}
