/*
 * Encodes EventKey objects through the shared INSTANCE. It describes four numbered properties with
 * CommonHelpers when the class loads.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class OptionsEncoder implements ObjectEncoder<EventKey> {
    public static final OptionsEncoder INSTANCE = new OptionsEncoder();

    static {
        // The innermost call runs first, on an "errorCode" builder. Number 1 is passed with
        // "isColdCall", 2 with "imageInfo" and 3 with "options", and the outer withProperty call
        // takes number 4.
        CommonHelpers.withProperty(4, EncodingPolicy.DEFAULT,
                CommonHelpers.addPropertyField(3, EncodingPolicy.DEFAULT,
                        CommonHelpers.addPropertyField(2, EncodingPolicy.DEFAULT,
                                CommonHelpers.addPropertyField(
                                        1,
                                        EncodingPolicy.DEFAULT,
                                        FieldDescriptor.builder("errorCode"), "isColdCall"),
                                "imageInfo"),
                        "options"));
    }

    @Override
    public final void encode(EventKey eventKey, ObjectEncoderContext objectEncoderContext) throws IOException {
        throw null;
    }
}
