package encoding.protobuf;

/**
 * Empty type; DetectorErrorEncoder casts its values to this type.
 */
public final class DetectorError {}
