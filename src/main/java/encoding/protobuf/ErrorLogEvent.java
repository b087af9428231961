package encoding.protobuf;

/**
 * Empty type; ErrorCodeEncoder casts its values to this type.
 */
public final class ErrorLogEvent {}
