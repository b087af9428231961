/*
 * Provides one shared instance; it holds no state or behaviour.
 */
package update.api;

public final class UpdateHolder {
    public static final UpdateHolder INSTANCE = new UpdateHolder();
}
