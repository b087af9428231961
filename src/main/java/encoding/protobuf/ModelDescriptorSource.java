package encoding.protobuf;

/**
 * Mutable holder read by ModelInfoRecord; fields left unset stay null.
 */
public final class ModelDescriptorSource {
  public ModelSpec modelSpec;
  public ConfidenceHolder metricsInfo;
  public ContextDataWrapper configWrapper;
  public ReservedTypeSeven loggingInfo;
}
