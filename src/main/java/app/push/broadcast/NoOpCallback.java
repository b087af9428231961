/*
 * Shared one-argument function that ignores its argument and returns Unit; BroadcastManager passes
 * it to launchRequest when uploading a gift.
 */
package app.push.broadcast;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback instance = new NoOpCallback();

    public NoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return Unit.INSTANCE;
    }
}
