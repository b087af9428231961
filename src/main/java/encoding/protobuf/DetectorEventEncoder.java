/*
 * Encoder for DetectorEvent values. Its static block builds descriptors for "detectorOptions",
 * "eventType" and "errorCode" with tags 1 to 3 under the default policy, and INSTANCE is the
 * shared encoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class DetectorEventEncoder implements ObjectEncoder {

  public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // Calls evaluate innermost first: tag 1 with "detectorOptions" and "eventType", then tag 2
    // with "errorCode", then tag 3 on the result.
    CommonHelpers.buildTagged(3, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(2, encodingPolicy,
            CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("detectorOptions"), "eventType"),
            "errorCode"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    final DetectorEvent detectorEvent = (DetectorEvent) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
