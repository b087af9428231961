package app.facematch.callback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function2;

/**
 * Reports a failed face match to the callback with a zero score.
 */
public final class FaceMatchFailureHandler implements Consumer {
    /**
     * Kept as given; accept() calls it without a null check.
     */
    public final Function2 callback;

    public FaceMatchFailureHandler(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        Function2 callback = this.callback;
        Throwable error = (Throwable) value;
        // Every error, whatever its type, is reported the same way: false with a score of 0.
        callback.invoke(Boolean.FALSE, Float.valueOf(0.0f));
    }
}
