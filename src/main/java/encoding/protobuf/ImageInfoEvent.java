package encoding.protobuf;

/**
 * Empty type; ImageInfoEncoder casts its values to this type.
 */
public final class ImageInfoEvent {}
