/*
 * Encoder for InferenceLogEvent values, with descriptors for "logEventKey", "eventCount" and
 * "inferenceDurationStats" under tags 1 to 3. It uses the same set as InferenceDurationEncoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class InferenceStatsEncoder implements ObjectEncoder {

  public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // The innermost call runs first with tag 1, "logEventKey" and "eventCount", then tag 2 adds
    // "inferenceDurationStats", then tag 3.
    CommonHelpers.buildTagged(3, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(2, encodingPolicy,
            CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("logEventKey"), "eventCount"),
            "inferenceDurationStats"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be an InferenceLogEvent, or the cast throws ClassCastException.
    final InferenceLogEvent inferenceLogEvent = (InferenceLogEvent) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
