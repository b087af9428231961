/*
 * Mutable holder of the four parts that a ModelDescriptor copies.
 */
package encoding.protobuf;

public final class ModelDataBuilder {

  public ImageType2 clientInfo;
  public ResultData metrics;
  public ModelInfo requestInfo;
  public ModelInfoRecord modelInfo;
}
