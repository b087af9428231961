package app.vision.codec;

/**
 * Empty type; ModelConfigHolder holds a reference to it.
 */
public final class StatusConfig {
}
