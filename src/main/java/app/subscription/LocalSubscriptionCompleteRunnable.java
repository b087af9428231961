/*
 * An RxJava Action that logs the completion of local subscription handling under the Subscription
 * tag and then runs the optional callback; a null callback only skips that call.
 */
package app.subscription;

import app.util.ViewExtKt;

import io.reactivex.functions.Action;
import kotlin.jvm.functions.Function0;

public final class LocalSubscriptionCompleteRunnable implements Action {
    public final Function0 onComplete;

    public LocalSubscriptionCompleteRunnable(Function0 onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        Function0 callback = this.onComplete;

        ViewExtKt.logInfoTagged(SubsManager2.INSTANCE,
            "Subscription", "handle local subscription complete");

        if (callback != null) {
            callback.invoke();
        }
    }
}
