package encoding.protobuf;

/**
 * Empty type; ConfidenceEncoder casts its values to this type.
 */
public final class ConfidenceEvent {}
