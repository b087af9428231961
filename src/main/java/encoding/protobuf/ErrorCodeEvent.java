package encoding.protobuf;

/**
 * Empty type; ErrorCodeEncoderV2 casts its values to this type.
 */
public final class ErrorCodeEvent {}
