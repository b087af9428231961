/*
 * Provides a single ObjectEncoder instance for InferenceOptionsModel. Its static initializer
 * registers the same names and numbers as InferenceOptionsAltEncoder: inferenceCommonLogEvent,
 * options and imageInfo with 1, 2 and 3, all using the default int encoding.
 */
package app.vision.codec;

import app.common.view.CommonHelpers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceOptionsEncoder implements ObjectEncoder {

    public static final InferenceOptionsEncoder INSTANCE;

    static {
        Protobuf.IntEncoding t = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new InferenceOptionsEncoder();
        CommonHelpers.withPropertyT0(3, t,
                CommonHelpers.addPropertyT0Field(2, t,
                        CommonHelpers.addPropertyT0Field(1, t,
                                FieldDescriptor.builder("inferenceCommonLogEvent"),
                                "options"),
                        "imageInfo"));
    }

    @Override
    public final void encode(Object obj, Object encoderObj) throws IOException {
        // The model and encoder context arrive untyped and are cast, so other types fail with
        // ClassCastException.
        InferenceOptionsModel model = (InferenceOptionsModel) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObj;
        throw null;
    }
}
