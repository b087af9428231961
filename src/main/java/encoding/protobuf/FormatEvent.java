package encoding.protobuf;

/**
 * Empty type; FormatEncoder casts its values to this type.
 */
public final class FormatEvent {}
