/*
 * ObjectEncoder singleton for ErrorInfo values. The static block starts a descriptor builder for
 * errorSpace and passes it through CommonHelpers with index 1 and the name errorCode. It finishes
 * with index 2, both steps using DEFAULT protobuf int encoding, before creating INSTANCE.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

import app.common.view.CommonHelpers;

public final class ErrorEncoder implements ObjectEncoder {
    public static final ErrorEncoder INSTANCE;

    static {
        Protobuf.IntEncoding config = Protobuf.IntEncoding.DEFAULT;
        FieldDescriptor.Builder builder = FieldDescriptor.builder("errorSpace");
        int idx = 1;
        CommonHelpers.buildPropertyField(2, config, CommonHelpers.addPropertyField(idx, config, builder, "errorCode"));
        INSTANCE = new ErrorEncoder();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Casting requires an ErrorInfo value, otherwise ClassCastException.
        ErrorInfo errorInfo = (ErrorInfo) value;
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        throw null;
    }
}
