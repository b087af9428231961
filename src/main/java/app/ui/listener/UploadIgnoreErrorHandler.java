/*
 * Two-argument error callback handed to subscribeRequest that takes no action on the error. The
 * generic invoke unboxes the code and casts the message. The typed invoke only rejects a null
 * message.
 */
package app.ui.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UploadIgnoreErrorHandler extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final UploadIgnoreErrorHandler instance = new UploadIgnoreErrorHandler();

    public UploadIgnoreErrorHandler() {
        super(2);
    }

    @Override
    public final Object invoke(Object code, Object message) {
        // A code that is not a Number, or a message that is not a String, throws
        // ClassCastException here.
        invoke(((Number) code).intValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "<anonymous parameter 1>");
    }
}
