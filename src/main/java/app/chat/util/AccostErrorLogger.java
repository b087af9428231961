/*
 * A two-argument function object that takes an integer code and a message and discards both. Its
 * shared INSTANCE can be passed wherever an error callback of that shape is needed.
 */
package app.chat.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccostErrorLogger extends Lambda implements Function2 {
    public static final AccostErrorLogger INSTANCE = new AccostErrorLogger();

    public AccostErrorLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        // Unboxes the generic arguments. A code that is not a Number, or a message that is not a
        // String, throws ClassCastException before anything runs.
        invoke(((Number) code).intValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String message) {
        // The error is ignored.
    }
}
