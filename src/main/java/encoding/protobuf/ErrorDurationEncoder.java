/*
 * Encoder for ErrorDuration values, with descriptors for "errorCode" and "durationMs" built at
 * class load under the default policy. INSTANCE is the shared encoder.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class ErrorDurationEncoder implements ObjectEncoder {

  public static final ErrorDurationEncoder INSTANCE = new ErrorDurationEncoder();

  // Builds the descriptors of the encoded fields.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // Tag 1 is passed with the "errorCode" builder and "durationMs" in the inner call, and tag 2
    // is applied to its result.
    CommonHelpers.buildTagged(2, encodingPolicy,
        CommonHelpers.buildTaggedThenNext(1, encodingPolicy, FieldDescriptor.builder("errorCode"), "durationMs"));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // A value of any type other than ErrorDuration makes this cast throw ClassCastException.
    final ErrorDuration errorDuration = (ErrorDuration) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
