package encoding.protobuf;

/**
 * Empty type; ErrorEventEncoder casts its values to this type.
 */
public final class ErrorEvent {}
