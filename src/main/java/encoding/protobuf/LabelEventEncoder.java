/*
 * Declares a stateless ObjectEncoder for LabelEvent, shared through INSTANCE, whose static
 * initializer assembles tagged descriptors with nested CommonHelpers calls.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

/** Encoder definition for {@link LabelEvent} messages. */
public final class LabelEventEncoder implements ObjectEncoder {

  public static final LabelEventEncoder INSTANCE = new LabelEventEncoder();

  // Builds the tagged field descriptors.
  static {
    // The innermost call runs first, with tag 1, the category builder and
    // classificationConfidence, then tag 2 with trackingId and tag 3 with labelCount, and
    // withProperty with tag 4 last.
    CommonHelpers.withProperty(
        4,
        EncodingMode.DEFAULT,
        CommonHelpers.addPropertyField(
            3,
            EncodingMode.DEFAULT,
            CommonHelpers.addPropertyField(
                2,
                EncodingMode.DEFAULT,
                CommonHelpers.addPropertyField(
                    1,
                    EncodingMode.DEFAULT,
                    FieldDescriptor.builder("category"),
                    "classificationConfidence"),
                "trackingId"),
            "labelCount"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Casting throws ClassCastException for other argument types.
    LabelEvent model = (LabelEvent) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
