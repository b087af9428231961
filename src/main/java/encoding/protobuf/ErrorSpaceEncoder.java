/*
 * Encoder for ErrorSpace values, with descriptors for "errorSpace" and "errorCode" built at class
 * load under the default policy. INSTANCE is the shared encoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class ErrorSpaceEncoder implements ObjectEncoder {

  public static final ErrorSpaceEncoder INSTANCE = new ErrorSpaceEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // The inner call pairs tag 1 with the "errorSpace" builder and "errorCode", and the outer call
    // adds tag 2.
    CommonHelpers.buildTagged(2, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("errorSpace"), "errorCode"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // The value must be an ErrorSpace, or the cast throws ClassCastException.
    final ErrorSpace errorSpace = (ErrorSpace) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
