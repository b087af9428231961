/*
 * Encoder for ModelOptions values, with descriptors for "maxResults" and "modelType" built at
 * class load under the default policy. INSTANCE is the shared encoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class ModelOptionsEncoder implements ObjectEncoder {

  public static final ModelOptionsEncoder INSTANCE = new ModelOptionsEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // The inner call takes tag 1 with the "maxResults" builder and "modelType", and the outer call
    // applies tag 2.
    CommonHelpers.buildTagged(2, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("maxResults"), "modelType"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be a ModelOptions, or the cast throws ClassCastException.
    final ModelOptions modelOptions = (ModelOptions) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
