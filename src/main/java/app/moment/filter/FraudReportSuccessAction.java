/*
 * Success callback that ignores its response and only logs a fixed report-success line under the
 * fraud_word tag, returning Unit to fit a one-argument Kotlin function slot.
 */
package app.moment.filter;

import app.util.LogPrinter;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FraudReportSuccessAction extends Lambda implements Function1 {

    public static final FraudReportSuccessAction INSTANCE = new FraudReportSuccessAction();

    public FraudReportSuccessAction() {
        super(1);
    }

    @Override
    public final Unit invoke(Object response) {
        LogPrinter.Companion.logInfo("fraud_word", "诈骗关键词上报成功");
        return Unit.INSTANCE;
    }
}
