/*
 * Shared ValueCallback that logs each value a web view returns from evaluateJavascript under the
 * "xxxx" tag. A null value throws in the null check instead of being logged.
 */
package app.webbridge;

import android.webkit.ValueCallback;

import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LogValueCallback implements ValueCallback {
    public static final LogValueCallback INSTANCE;

    static {
        INSTANCE = new LogValueCallback();
    }

    @Override
    public final void onReceiveValue(final Object o) {
        final String s = (String)o;
        final Logger2.LogPrinter companion = Logger2.companion;
        Intrinsics.checkNotNullExpressionValue(s, "it");
        Logger2.LogPrinter.logInfo("xxxx", s);
    }
}
