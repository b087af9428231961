/*
 * ObjectEncoder singleton for DetectorInfo values. The static block starts a descriptor builder
 * named options and passes it through CommonHelpers with index 1 and the name errorCode. It
 * finishes with index 2, all with DEFAULT protobuf int encoding, before creating INSTANCE.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

import app.common.view.CommonHelpers;

public final class ErrorOptionsEncoder implements ObjectEncoder {
    public static final ErrorOptionsEncoder INSTANCE;

    static {
        Protobuf.IntEncoding config = Protobuf.IntEncoding.DEFAULT;
        FieldDescriptor.Builder builder = FieldDescriptor.builder("options");
        int idx = 1;
        CommonHelpers.buildPropertyField(2, config, CommonHelpers.addPropertyField(idx, config, builder, "errorCode"));
        INSTANCE = new ErrorOptionsEncoder();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Any value other than a DetectorInfo fails this cast.
        DetectorInfo detectorInfo = (DetectorInfo) value;
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        throw null;
    }
}
