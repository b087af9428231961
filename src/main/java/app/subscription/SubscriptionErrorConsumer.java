/*
 * An RxJava error consumer for the subscription flow: it treats the value as a Throwable, logs its
 * message at debug level under the Subscription tag, then runs the optional callback, which may be
 * null.
 */
package app.subscription;

import app.util.ViewExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

public final class SubscriptionErrorConsumer implements Consumer {

    public final Function0 callback;

    public SubscriptionErrorConsumer(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) {
        Function0 onError = this.callback;

        ViewExtKt.logDebugTagged(SubsManager2.INSTANCE, "Subscription", new StringBuilder("error = ").append(((Throwable)error).getMessage()).toString());
        if (onError != null) {
            onError.invoke();
        }
    }
}
