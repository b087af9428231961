/*
 * Provides a single ObjectEncoder instance for RecognizerOptionsModel. Its static initializer
 * passes the field names inferenceCommonLogEvent, imageInfo and recognizerOptions, with the
 * numbers 1, 2 and 3 and the default int encoding, through nested CommonHelpers calls.
 */
package app.vision.codec;

import app.common.view.CommonHelpers;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RecognizerOptionsEncoder implements ObjectEncoder {
    public static final RecognizerOptionsEncoder INSTANCE;

    static {
        Protobuf.IntEncoding t = Protobuf.IntEncoding.DEFAULT;
        INSTANCE = new RecognizerOptionsEncoder();
        CommonHelpers.withPropertyT0(3, t,
                CommonHelpers.addPropertyT0Field(2, t,
                        CommonHelpers.addPropertyT0Field(1, t,
                                FieldDescriptor.builder("inferenceCommonLogEvent"),
                                "imageInfo"),
                        "recognizerOptions"));
    }

    @Override
    public final void encode(Object obj, Object encoderObj) throws IOException {
        // The untyped arguments are cast to the model and ObjectEncoderContext, so other types
        // fail with ClassCastException.
        RecognizerOptionsModel model = (RecognizerOptionsModel) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) encoderObj;
        throw null;
    }
}
