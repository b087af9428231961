/*
 * A shared two-argument function that takes an error code and a message, unboxes the code to int
 * and returns Unit, doing nothing with either value.
 */
package app.subscription;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ErrorLogAction extends Lambda implements Function2 {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    public ErrorLogAction() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object msg) {
        this.invoke(((Number)code).intValue(), (String)msg);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String msg) {
        // Errors are ignored.
    }
}
