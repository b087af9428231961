/*
 * Encodes LabelStub objects through the shared INSTANCE. It lays out three numbered properties
 * with CommonHelpers at class load.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class RecognizerEncoder implements ObjectEncoder<LabelStub> {
    public static final RecognizerEncoder INSTANCE = new RecognizerEncoder();

    static {
        // Starting from an "inferenceCommonLogEvent" builder, the innermost call pairs number 1
        // with "imageInfo" and the next pairs 2 with "recognizerOptions". The outer withProperty
        // call takes number 3.
        CommonHelpers.withProperty(3, EncodingPolicy.DEFAULT,
                CommonHelpers.addPropertyField(2, EncodingPolicy.DEFAULT,
                        CommonHelpers.addPropertyField(
                                1,
                                EncodingPolicy.DEFAULT,
                                FieldDescriptor.builder("inferenceCommonLogEvent"), "imageInfo"),
                        "recognizerOptions"));
    }

    @Override
    public final void encode(LabelStub labelStub, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
