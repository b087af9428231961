/*
 * Declares a stateless ObjectEncoder for DetectionStats, shared through INSTANCE, whose static
 * initializer assembles tagged descriptors with nested CommonHelpers calls.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

/** Encoder definition for {@link DetectionStats} messages. */
public final class DetectionStatsEncoder implements ObjectEncoder {

  public static final DetectionStatsEncoder INSTANCE = new DetectionStatsEncoder();

  // Builds the tagged field descriptors.
  static {
    // The innermost call is evaluated first, with tag 1, the detectorOptions builder and
    // errorCode, then tag 2 with durationMs, and withProperty with tag 3 last.
    CommonHelpers.withProperty(
        3,
        EncodingMode.DEFAULT,
        CommonHelpers.addPropertyField(
            2,
            EncodingMode.DEFAULT,
            CommonHelpers.addPropertyField(
                1,
                EncodingMode.DEFAULT,
                FieldDescriptor.builder("detectorOptions"),
                "errorCode"),
            "durationMs"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // These casts throw ClassCastException for any other argument types.
    DetectionStats model = (DetectionStats) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
