/*
 * Encodes ErrorCodeEvent objects through the shared INSTANCE. Its static block builds a descriptor
 * named "errorCode" with property number 1 and the default policy, matching ErrorCodeEncoder. The
 * two differ only in the event type they accept, since ErrorCodeEncoder handles ErrorLogEvent.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoderV2 implements ObjectEncoder<ErrorCodeEvent> {

    public static final ErrorCodeEncoderV2 INSTANCE = new ErrorCodeEncoderV2();

    static {
        FieldDescriptor.builder("errorCode")
                .withProperty(new PropertyConfig(1, EncodingPolicy.DEFAULT))
                .build();
    }

    @Override
    public final void encode(ErrorCodeEvent object, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
