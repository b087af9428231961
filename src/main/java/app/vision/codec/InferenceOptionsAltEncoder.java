/*
 * Provides a single ObjectEncoder instance for InferenceOptionsAltModel. Its static initializer
 * passes the field names inferenceCommonLogEvent, options and imageInfo, with the numbers 1, 2 and
 * 3 and the default int encoding, through nested CommonHelpers calls.
 */
package app.vision.codec;

import app.common.view.CommonHelpers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceOptionsAltEncoder implements ObjectEncoder {

    public static final InferenceOptionsAltEncoder INSTANCE;

    static {
        Protobuf.IntEncoding t = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new InferenceOptionsAltEncoder();
        // The calls run from the inside out: the inferenceCommonLogEvent builder goes in with 1
        // beside options, that result with 2 beside imageInfo, and the outer call applies 3.
        CommonHelpers.withPropertyT0(3, t,
                CommonHelpers.addPropertyT0Field(2, t,
                        CommonHelpers.addPropertyT0Field(1, t,
                                FieldDescriptor.builder("inferenceCommonLogEvent"),
                                "options"),
                        "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object contextObj) throws IOException {
        InferenceOptionsAltModel model = (InferenceOptionsAltModel) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) contextObj;
        throw null;
    }
}
