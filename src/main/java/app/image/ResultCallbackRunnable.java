/*
 * Wraps a one-argument callback and its string argument into a Runnable, so the call can be handed
 * to anything that runs Runnables. The string is fixed at construction and passed unchanged on
 * run().
 */
package app.image;

import kotlin.jvm.functions.Function1;

public final class ResultCallbackRunnable implements Runnable {
    public final Function1 $onSuccess;
    public final String $result;

    public ResultCallbackRunnable(Function1 $onSuccess, String $result) {
        this.$onSuccess = $onSuccess;
        this.$result = $result;
    }

    @Override
    public final void run() {
        this.$onSuccess.invoke(this.$result);
    }
}
