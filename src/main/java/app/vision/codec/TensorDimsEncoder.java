/*
 * ObjectEncoder singleton for TensorInfo values. The static block creates INSTANCE first and then
 * starts a descriptor builder named type. It passes that builder through CommonHelpers with index
 * 1 and the name dims, and finishes with index 2, using DEFAULT protobuf int encoding.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

import app.common.view.CommonHelpers;

public final class TensorDimsEncoder implements ObjectEncoder {
    public static final TensorDimsEncoder INSTANCE;

    static {
        INSTANCE = new TensorDimsEncoder();
        CommonHelpers.buildPropertyField(2,
                Protobuf.IntEncoding.DEFAULT,
                CommonHelpers.addPropertyField(1,
                        Protobuf.IntEncoding.DEFAULT,
                        FieldDescriptor.builder("type"),
                        "dims"
                )
        );
    }

    @Override
    public final void encode(Object tensorInfo, Object objectEncoderContext) throws IOException {
        // Casting requires a TensorInfo value, otherwise ClassCastException.
        TensorInfo tensor = (TensorInfo) tensorInfo;
        ObjectEncoderContext ctx = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
