/*
 * Encoder for ErrorCode values. Its static block builds a single "errorCode" field descriptor
 * carrying tag 1 and the default policy.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoder2 implements ObjectEncoder {

  public static final ErrorCodeEncoder2 INSTANCE = new ErrorCodeEncoder2();

  // Builds the descriptor of the encoded field.
  static {
    EncodingPolicy encodingPolicy = EncodingPolicy.DEFAULT;
    // With only one field there is no helper chain; PropertyConfig attaches the tag and policy
    // directly to the builder before build.
    FieldDescriptor.builder("errorCode").withProperty(new PropertyConfig(1, encodingPolicy)).build();
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    final ErrorCode errorCode = (ErrorCode) value;
    final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
    throw null;
  }
}
