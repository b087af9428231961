/*
 * Encoder for InferenceDuration values, with descriptors for "logEventKey", "eventCount" and
 * "inferenceDurationStats" under tags 1 to 3. It uses the same names and tags as
 * InferenceStatsEncoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class InferenceDurationEncoder implements ObjectEncoder {

  public static final InferenceDurationEncoder INSTANCE = new InferenceDurationEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // Tag 1 goes with "logEventKey" and "eventCount" in the innermost call, then tag 2 with
    // "inferenceDurationStats", and tag 3 last.
    CommonHelpers.buildTagged(3, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(2, encodingPolicy,
            CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("logEventKey"), "eventCount"),
            "inferenceDurationStats"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Only an InferenceDuration passes this cast; other types throw ClassCastException.
    final InferenceDuration inferenceDuration = (InferenceDuration) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
