/*
 * Declares a stateless ObjectEncoder for ModelLoadEvent, shared through INSTANCE, whose static
 * initializer assembles tagged descriptors with nested CommonHelpers calls.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

/** Encoder definition for {@link ModelLoadEvent} messages. */
public final class ModelLoadEventEncoder implements ObjectEncoder {

  public static final ModelLoadEventEncoder INSTANCE = new ModelLoadEventEncoder();

  // Builds the tagged field descriptors.
  static {
    // The innermost call runs first, with tag 1, the modelType builder and isSuccessful, then tag
    // 2 with modelName, and withProperty with tag 3 last.
    CommonHelpers.withProperty(
        3,
        EncodingMode.DEFAULT,
        CommonHelpers.addPropertyField(
            2,
            EncodingMode.DEFAULT,
            CommonHelpers.addPropertyField(
                1,
                EncodingMode.DEFAULT,
                FieldDescriptor.builder("modelType"),
                "isSuccessful"),
            "modelName"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Casting throws ClassCastException for other argument types.
    ModelLoadEvent model = (ModelLoadEvent) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
