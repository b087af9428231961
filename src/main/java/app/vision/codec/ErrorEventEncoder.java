/*
 * Provides a single ObjectEncoder instance for the EmptyModelA model. Its static initializer
 * passes the field names eventType and errorCode, with the numbers 1 and 2 and the default int
 * encoding, through the CommonHelpers descriptor helpers.
 */
package app.vision.codec;

import app.common.view.CommonHelpers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE;

    static {
        Protobuf.IntEncoding t = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new ErrorEventEncoder();
        CommonHelpers.withPropertyT0(2, t,
                CommonHelpers.addPropertyT0Field(1, t, FieldDescriptor.builder("eventType"), "errorCode"));
    }

    @Override
    public final void encode(Object value, Object contextObj) throws IOException {
        // Both untyped arguments are cast, so other types fail with ClassCastException.
        EmptyModelA j = (EmptyModelA) value;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
        throw null;
    }
}
