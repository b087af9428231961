package encoding.protobuf;

/**
 * Empty type; InferenceDurationEncoder casts its values to this type.
 */
public final class InferenceDuration {}
