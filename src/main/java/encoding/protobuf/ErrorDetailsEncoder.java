/*
 * Declares a stateless ObjectEncoder for ErrorDetails, shared through INSTANCE, whose static
 * initializer assembles tagged descriptors with nested CommonHelpers calls.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

/** Encoder definition for {@link ErrorDetails} messages. */
public final class ErrorDetailsEncoder implements ObjectEncoder {

  public static final ErrorDetailsEncoder INSTANCE = new ErrorDetailsEncoder();

  // Builds the tagged field descriptors.
  static {
    // The inner call runs first with tag 1, the detectorOptions builder and errorCode, and its
    // result then goes to withProperty with tag 2.
    CommonHelpers.withProperty(
        2,
        EncodingMode.DEFAULT,
        CommonHelpers.addPropertyField(
            1,
            EncodingMode.DEFAULT,
            FieldDescriptor.builder("detectorOptions"),
            "errorCode"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Casting throws ClassCastException for other argument types.
    ErrorDetails model = (ErrorDetails) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
