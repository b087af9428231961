/*
 * Immutable record of model spec, metrics, configuration wrapper and logging info.
 */
package encoding.protobuf;

public final class ModelInfoRecord {

  public final ModelSpec modelSpec;
  public final ConfidenceHolder metricsInfo;
  public final ContextDataWrapper configWrapper;
  public final ReservedTypeSeven loggingInfo;

  /**
   * Takes each field from the source at construction, so later reassignments on the source are not
   * seen here.
   */
  public ModelInfoRecord(ModelDescriptorSource modelInfo) {
    this.modelSpec = modelInfo.modelSpec;
    this.metricsInfo = modelInfo.metricsInfo;
    this.configWrapper = modelInfo.configWrapper;
    this.loggingInfo = modelInfo.loggingInfo;
  }
}
