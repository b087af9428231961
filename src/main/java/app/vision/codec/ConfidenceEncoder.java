/*
 * Provides a single ObjectEncoder instance for the EmptyModelB model. Its static initializer
 * builds a field descriptor named confidence, configured through PropertyConfig with 1 and the
 * default int encoding.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ConfidenceEncoder implements ObjectEncoder {
    public static final ConfidenceEncoder INSTANCE;

    static {
        Protobuf.IntEncoding t = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ConfidenceEncoder();
        FieldDescriptor.Builder builder = FieldDescriptor.builder("confidence");
        PropertyConfig config = new PropertyConfig(1, t);
        builder.withProperty(config);
        builder.build();
    }

    @Override
    public final void encode(Object value, Object contextObj) throws IOException {
        // Both untyped arguments are cast, so any other model or context type fails with
        // ClassCastException.
        EmptyModelB j = (EmptyModelB) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
        throw null;
    }
}
