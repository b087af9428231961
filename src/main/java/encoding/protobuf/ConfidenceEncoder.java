/*
 * Encodes ConfidenceEvent objects for the encoders library, with one shared instance held in
 * INSTANCE. When the class loads, its static block builds a field descriptor named "confidence"
 * that carries property number 1 and the default encoding policy.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ConfidenceEncoder implements ObjectEncoder<ConfidenceEvent> {
    public static final ConfidenceEncoder INSTANCE = new ConfidenceEncoder();

    static {
        FieldDescriptor.builder("confidence")
                .withProperty(new PropertyConfig(1, EncodingPolicy.DEFAULT))
                .build();
    }

    @Override
    public final void encode(ConfidenceEvent object, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
