/*
 * Encoder whose descriptors cover "inferenceCommonLogEvent", "options" and "imageInfo" with tags 1
 * to 3 under the default policy. It encodes DetectorLogStub values through the shared INSTANCE.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class ImageInferenceEncoder implements ObjectEncoder {

  public static final ImageInferenceEncoder INSTANCE = new ImageInferenceEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // Calls evaluate innermost first: tag 1 with "inferenceCommonLogEvent" and "options", then tag
    // 2 with "imageInfo", then tag 3.
    CommonHelpers.buildTagged(3, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(2, encodingPolicy,
            CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("inferenceCommonLogEvent"), "options"),
            "imageInfo"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value is cast to DetectorLogStub, so any other type throws ClassCastException here.
    final DetectorLogStub detectorLogStub = (DetectorLogStub) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
