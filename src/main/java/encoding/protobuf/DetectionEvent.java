package encoding.protobuf;

/**
 * Empty type; DetectionEventEncoder casts its values to this type.
 */
public final class DetectionEvent {}
