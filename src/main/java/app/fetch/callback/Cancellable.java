/*
 * Single-method contract for objects whose pending work can be stopped by calling cancel.
 */
package app.fetch.callback;

public interface Cancellable {
    void cancel();
}
