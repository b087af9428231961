package encoding.protobuf;

/**
 * Empty type; ErrorSpaceEncoder casts its values to this type.
 */
public final class ErrorSpace {}
