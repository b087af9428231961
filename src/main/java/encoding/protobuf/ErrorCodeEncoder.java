/*
 * Encodes ErrorLogEvent objects through the shared INSTANCE. Loading the class builds a descriptor
 * named "errorCode" with property number 1 and the default encoding policy, the same settings that
 * ErrorCodeEncoderV2 uses for ErrorCodeEvent.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoder implements ObjectEncoder<ErrorLogEvent> {

    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();

    static {
        FieldDescriptor.builder("errorCode").withProperty(new PropertyConfig(1, EncodingPolicy.DEFAULT)).build();
    }

    @Override
    public final void encode(ErrorLogEvent object, ObjectEncoderContext ctx) throws IOException {
        throw null;
    }
}
