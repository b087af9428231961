/*
 * Logs a fixed failure line under the "fraud_word" tag when invoked with an error code and a
 * message, both otherwise ignored; INSTANCE is the shared stateless instance.
 */
package app.moment.filter;

import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 诈骗关键词请求失败处理器
 */
public final class FraudRequestFailureLogger extends Lambda<Unit> implements
        Function2<Integer, String, Unit> {
    public static final FraudRequestFailureLogger INSTANCE = new FraudRequestFailureLogger();

    public FraudRequestFailureLogger() {
        super(2);
    }

    @Override
    public Unit invoke(Integer code, String s) {
        // A null message is rejected with an exception before anything is logged.
        Intrinsics.checkNotNullParameter(s, "<anonymous parameter 1>");
        Logger2.Companion.logInfo("fraud_word", "诈骗关键词请求失败");
        return Unit.INSTANCE;
    }
}
