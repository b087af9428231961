package encoding.protobuf;

/**
 * Empty type; ModelLoadEventEncoder casts its values to this type.
 */
public final class ModelLoadEvent {}
