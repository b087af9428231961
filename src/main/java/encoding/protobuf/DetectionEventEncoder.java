/*
 * Encodes DetectionEvent objects through the shared INSTANCE. Its static block describes the
 * event's fields with CommonHelpers when the class loads.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class DetectionEventEncoder implements ObjectEncoder<DetectionEvent> {
    public static final DetectionEventEncoder INSTANCE = new DetectionEventEncoder();

    static {
        // Nested calls run innermost first, starting from a "durationMs" builder. The literal
        // arguments pair number 1 with "detectorOptions", 2 with "eventType" and 3 with
        // "errorCode", and number 4 goes to withProperty with no name.
        CommonHelpers.withProperty(4, EncodingPolicy.DEFAULT,
                CommonHelpers.addPropertyField(3, EncodingPolicy.DEFAULT,
                        CommonHelpers.addPropertyField(2, EncodingPolicy.DEFAULT,
                                CommonHelpers.addPropertyField(
                                        1,
                                        EncodingPolicy.DEFAULT,
                                        FieldDescriptor.builder("durationMs"), "detectorOptions"),
                                "eventType"),
                        "errorCode"));
    }

    @Override
    public final void encode(DetectionEvent object, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
