/*
 * Holds one process-wide flag, false until some code sets enabled.
 */
package app.state;

public final class StateHolder {
    public static boolean enabled;
}
