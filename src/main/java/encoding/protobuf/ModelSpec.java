package encoding.protobuf;

/**
 * Empty type; ModelInfoRecord and ModelDescriptorSource hold a reference to it.
 */
public final class ModelSpec {}
