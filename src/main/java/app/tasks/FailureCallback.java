package app.tasks;

/**
 * Receives the exception of a failed task. Implementations such as IgnoreErrorHandler decide
 * what the failure means to them.
 */
public interface FailureCallback {
    void onError(Exception it);
}
