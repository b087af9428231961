/*
 * Encodable descriptor holding request, metrics, client and model info.
 */
package encoding.protobuf;

import com.google.firebase.encoders.annotations.Encodable;

@Encodable
public final class ModelDescriptor {

  public final ModelInfo requestInfo;
  public final ResultData metrics;
  public final ImageType2 clientInfo;
  public final ModelInfoRecord modelInfo;

  /**
   * Copies the builder's four references, so later reassignments on the builder leave this
   * descriptor unchanged; a null builder throws NullPointerException.
   */
  public ModelDescriptor(ModelDataBuilder builder) {
    this.requestInfo = builder.requestInfo;
    this.metrics = builder.metrics;
    this.clientInfo = builder.clientInfo;
    this.modelInfo = builder.modelInfo;
  }
}
