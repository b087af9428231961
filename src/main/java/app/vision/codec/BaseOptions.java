package app.vision.codec;

/**
 * Base of the detector option types; DefaultOptions is the one with every option left unset.
 */
public abstract class BaseOptions {
}
