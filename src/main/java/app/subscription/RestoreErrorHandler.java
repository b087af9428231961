/*
 * Error path of the subscription restore request: forwards the code and message to the caller's
 * optional callback, then logs them.
 */
package app.subscription;

import app.base.util.LogExt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class RestoreErrorHandler implements Function2<Integer, String, Unit> {
    public final Function2<Integer, String, Unit> callback;

    public RestoreErrorHandler(Function2<? super Integer, ? super String, Unit> callback) {
        this.callback = (Function2<Integer, String, Unit>) callback;
    }

    @Override
    public Unit invoke(Integer num, String str) {
        invoke(num.intValue(), str);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, @NotNull String msg) {
        Function2<Integer, String, Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke(code, msg);
        }

        // Code and message are joined with no separator, so code 500 with message "timeout" is
        // logged as "restore error 500timeout".
        LogExt.error(SubsManager2.INSTANCE, "Subscription", "restore error " + code + msg);
    }
}
