package encoding.protobuf;

/**
 * Empty type; ModelOptionsEncoder casts its values to this type.
 */
public final class ModelOptions {}
