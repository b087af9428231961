/*
 * Declares a stateless ObjectEncoder for ErrorEvent, shared through INSTANCE, whose static
 * initializer assembles tagged descriptors with nested CommonHelpers calls.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

/** Encoder definition for {@link ErrorEvent} messages. */
public final class ErrorEventEncoder implements ObjectEncoder {

  public static final ErrorEventEncoder INSTANCE = new ErrorEventEncoder();

  // Builds the tagged field descriptors.
  static {
    // Evaluation starts at the innermost call, with tag 1, the errorCode builder and imageInfo,
    // then moves outward through tag 2 with isColdCall and tag 3 with detectorOptions to
    // withProperty with tag 4.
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
                    FieldDescriptor.builder("errorCode"),
                    "imageInfo"),
                "isColdCall"),
            "detectorOptions"));
  }

  @Override
  public final void encode(Object obj, Object ctx) throws IOException {
    // Casting throws ClassCastException for other argument types.
    ErrorEvent model = (ErrorEvent) obj;
    ObjectEncoderContext context = (ObjectEncoderContext) ctx;
    throw null;
  }
}
