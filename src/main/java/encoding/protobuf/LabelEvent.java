package encoding.protobuf;

/**
 * Empty type; LabelEventEncoder casts its values to this type.
 */
public final class LabelEvent {}
