package app.obf.core.util;

/**
 * Carries no data; the type itself is the signal, and instances compare by identity.
 */
public final class FreeChatMarker {
}
