package app.moment.filter;

import app.util.LogPrinter;

import i.u.oo.e_2;
import i.u.oo.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure callback that takes an error code and a message. Neither is used beyond the log line
 * under "fraud_word".
 */
public final class FraudReportFailureAction extends f_2 implements Function2 {

    public static final FraudReportFailureAction INSTANCE = new FraudReportFailureAction();

    public FraudReportFailureAction() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        // The casts require code to be a Number and message to be a String. Any other type throws
        // ClassCastException.
        e_2.ooO((String) message, "<anonymous parameter 1>");
        LogPrinter.Companion.logInfo("fraud_word", "诈骗关键词上报失败");
        return Unit.o;
    }
}
