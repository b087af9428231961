/*
 * Zero-argument Kotlin function that MomentPresenterBase hands to LazyKt.lazy, so its handler is
 * built on first access.
 */
package app.moment.post;

import android.os.Handler;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class BaseHandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final BaseHandlerFactory INSTANCE = new BaseHandlerFactory();

    public BaseHandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        // A no-argument Handler binds to the calling thread's Looper, so the first read must
        // happen on a thread that has one.
        return new Handler();
    }
}
