package app.obf.core.util;

/**
 * Empty final class with no state or behaviour.
 */
public final class ToastMarker {
}
