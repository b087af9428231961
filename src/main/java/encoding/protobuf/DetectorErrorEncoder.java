/*
 * Encoder for DetectorError values, with descriptors for "detectorOptions" and "errorCode" built
 * once when the class loads under the default policy. INSTANCE is the shared encoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class DetectorErrorEncoder implements ObjectEncoder {

  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // The inner call takes tag 1 with the "detectorOptions" builder and "errorCode", and tag 2 is
    // then applied to its result.
    CommonHelpers.buildTagged(2, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("detectorOptions"), "errorCode"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be a DetectorError, or the cast throws ClassCastException.
    final DetectorError detectorError = (DetectorError) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
