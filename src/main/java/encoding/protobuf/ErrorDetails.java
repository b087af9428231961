package encoding.protobuf;

/**
 * Empty type; ErrorDetailsEncoder casts its values to this type.
 */
public final class ErrorDetails {}
