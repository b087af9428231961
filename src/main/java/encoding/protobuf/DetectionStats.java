package encoding.protobuf;

/**
 * Empty type; DetectionStatsEncoder casts its values to this type.
 */
public final class DetectionStats {}
