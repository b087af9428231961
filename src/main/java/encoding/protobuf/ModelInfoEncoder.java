/*
 * Declares a stateless ObjectEncoder for ModelInfo, shared through INSTANCE, whose static
 * initializer assembles tagged descriptors with nested CommonHelpers calls.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

/** Encoder definition for {@link ModelInfo} messages. */
public final class ModelInfoEncoder implements ObjectEncoder {

  public static final ModelInfoEncoder INSTANCE = new ModelInfoEncoder();

  // Builds the tagged field descriptors.
  static {
    // The innermost call runs first, with tag 1, the name builder and type, then tag 2 with
    // version and tag 3 with featureLevel, and withProperty with tag 4 last.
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
                    FieldDescriptor.builder("name"),
                    "type"),
                "version"),
            "featureLevel"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Casting throws ClassCastException for other argument types.
    ModelInfo model = (ModelInfo) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
