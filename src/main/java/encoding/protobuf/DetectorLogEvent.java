package encoding.protobuf;

/**
 * Empty type; ErrorOptionsEncoder casts its values to this type.
 */
public final class DetectorLogEvent {}
