/*
 * Logs a failed A/B config request's message and passes the throwable to the callback, if one was
 * given.
 */
package abtest.fetch;

import app.util.ViewExtKt;
import com.client.app.libs.ab.sdk.AbTestSdk;

public final class AbTestErrorHandler implements io.reactivex.functions.Consumer {
    public final AbTestSdk.AbTestCallback callback;

    public AbTestErrorHandler(AbTestSdk.AbTestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object it) {
        AbTestSdk.AbTestCallback callback2 = this.callback;
        Throwable th = (Throwable) it;
        ViewExtKt.logDebugTagged(AbTestCenter.INSTANCE, "abtestcenter", "get ab error, msg = " + (th != null ? th.getMessage() : null));
        // A null callback means the error is only logged.
        if (callback2 != null) {
            callback2.onError(th);
        }
    }
}
