/*
 * Encodes FormatEvent objects through the shared INSTANCE. On class load its static block builds a
 * descriptor named "format" with property number 1 and the default encoding policy.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class FormatEncoder implements ObjectEncoder<FormatEvent> {
    public static final FormatEncoder INSTANCE = new FormatEncoder();

    static {
        FieldDescriptor.builder("format")
                .withProperty(new PropertyConfig(1, EncodingPolicy.DEFAULT))
                .build();
    }

    @Override
    public final void encode(FormatEvent input, ObjectEncoderContext output) throws IOException {
        throw null;
    }
}
