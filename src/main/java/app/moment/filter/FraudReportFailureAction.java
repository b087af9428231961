/*
 * Failure callback for the fraud-word report. It requires a Number code and a non-null String
 * message, uses neither, and logs a fixed failure line under the fraud_word tag; nothing is
 * retried or stored.
 */
package app.moment.filter;

import app.util.LogPrinter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FraudReportFailureAction extends Lambda implements Function2 {

    public static final FraudReportFailureAction INSTANCE = new FraudReportFailureAction();

    public FraudReportFailureAction() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        Intrinsics.checkNotNullParameter((String) message, "<anonymous parameter 1>");
        LogPrinter.Companion.logInfo("fraud_word", "诈骗关键词上报失败");
        return Unit.INSTANCE;
    }
}
