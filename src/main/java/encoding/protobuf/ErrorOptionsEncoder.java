/*
 * Encodes DetectorLogEvent objects through the shared INSTANCE. Its static block describes three
 * numbered properties with CommonHelpers when the class loads.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class ErrorOptionsEncoder implements ObjectEncoder<DetectorLogEvent> {

    public static final ErrorOptionsEncoder INSTANCE = new ErrorOptionsEncoder();

    static {
        // The innermost call runs first, on a builder named "options". Its arguments pair number 1
        // with "eventType", the next layer pairs 2 with "errorCode", and the outer withProperty
        // call takes number 3.
        CommonHelpers.withProperty(3, EncodingPolicy.DEFAULT,
                CommonHelpers.addPropertyField(2, EncodingPolicy.DEFAULT,
                        CommonHelpers.addPropertyField(
                                1,
                                EncodingPolicy.DEFAULT,
                                FieldDescriptor.builder("options"), "eventType"),
                        "errorCode"));
    }

    @Override
    public final void encode(DetectorLogEvent detectorLogEvent, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
