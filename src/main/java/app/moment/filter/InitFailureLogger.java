/*
 * Logs a fixed sensitive-word initialization failure under the "sensitive_word_" tag; the error
 * code is ignored, and the message is only checked for null, never logged.
 */
package app.moment.filter;

import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 初始化失败日志记录器
 */
public final class InitFailureLogger extends Lambda<Unit> implements
        Function2<Integer, String, Unit> {
    public static final InitFailureLogger INSTANCE = new InitFailureLogger();

    public InitFailureLogger() {
        super(2);
    }

    @Override
    public Unit invoke(Integer code, String s) {
        // A null message throws before the log call.
        Intrinsics.checkNotNullParameter(s, "s");
        Logger2.Companion.logInfo("sensitive_word_", "敏感词初始化失败");
        return Unit.INSTANCE;
    }
}
