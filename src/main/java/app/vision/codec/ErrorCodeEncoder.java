/*
 * ObjectEncoder singleton for ErrorCodeHolder values. Its static block builds a Firebase
 * FieldDescriptor named errorCode. It attaches a PropertyConfig with tag 1 and DEFAULT protobuf
 * int encoding, then creates INSTANCE.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE;

    static {
        Protobuf.IntEncoding config = Protobuf.IntEncoding.DEFAULT;
        FieldDescriptor.builder("errorCode")
                .withProperty(
                        new PropertyConfig(
                                1,
                                config
                        )
                )
                .build();
        INSTANCE = new ErrorCodeEncoder();
    }

    @Override
    public final void encode(
            Object error,
            Object objectEncoderContext
    ) throws IOException {
        // Any value other than an ErrorCodeHolder makes this cast throw ClassCastException.
        ErrorCodeHolder holder = (ErrorCodeHolder) error;
        ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
