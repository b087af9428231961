package encoding.protobuf;

/**
 * Empty type; ErrorDurationEncoder casts its values to this type.
 */
public final class ErrorDuration {}
