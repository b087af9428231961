/*
 * Encodes ImageInfoEvent objects through the shared INSTANCE, with fields described at class load.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class ImageInfoEncoder implements ObjectEncoder<ImageInfoEvent> {
    public static final ImageInfoEncoder INSTANCE = new ImageInfoEncoder();

    static {
        // The inner call runs first, on an "inferenceCommonLogEvent" builder, and pairs number 1
        // with "imageInfo". Its result is then handed to withProperty with number 2 and the
        // default policy.
        CommonHelpers.withProperty(2, EncodingPolicy.DEFAULT, CommonHelpers.addPropertyField(1, EncodingPolicy.DEFAULT, FieldDescriptor.builder("inferenceCommonLogEvent"), "imageInfo"));
    }

    @Override
    public final void encode(ImageInfoEvent object, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
