/*
 * Encodes InferenceStats objects through the shared INSTANCE. The static block lays out three
 * numbered properties with CommonHelpers when the class loads.
 */
package encoding.protobuf;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import app.common.view.CommonHelpers;

import java.io.IOException;

public final class EventCountEncoder implements ObjectEncoder<InferenceStats> {

    public static final EventCountEncoder INSTANCE = new EventCountEncoder();

    static {
        // Evaluation runs innermost first, from a "logEventKey" builder. Number 1 is passed with
        // "eventCount", 2 with "inferenceDurationStats", and number 3 goes to the outer
        // withProperty call.
        CommonHelpers.withProperty(3, EncodingPolicy.DEFAULT,
                CommonHelpers.addPropertyField(2, EncodingPolicy.DEFAULT,
                        CommonHelpers.addPropertyField(
                                1,
                                EncodingPolicy.DEFAULT,
                                FieldDescriptor.builder("logEventKey"), "eventCount"),
                        "inferenceDurationStats"));
    }

    @Override
    public final void encode(InferenceStats stats, ObjectEncoderContext context) throws IOException {
        throw null;
    }
}
