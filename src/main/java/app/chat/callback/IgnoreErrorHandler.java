/*
 * Stateless FailureCallback with one shared INSTANCE; onError discards the exception without
 * logging or rethrowing it.
 */
package app.chat.callback;

import app.tasks.FailureCallback;

public final class IgnoreErrorHandler implements FailureCallback {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    public IgnoreErrorHandler() {
    }

    // The failure is deliberately ignored.
    @Override
    public final void onError(Exception it) {
    }
}
