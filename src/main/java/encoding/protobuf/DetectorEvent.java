package encoding.protobuf;

/**
 * Empty type; DetectorEventEncoder casts its values to this type.
 */
public final class DetectorEvent {}
