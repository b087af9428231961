/*
 * ObjectEncoder singleton for EventData values. The static block starts a descriptor builder named
 * logEventKey. Nested CommonHelpers calls then add eventCount with index 1 and
 * inferenceDurationStats with index 2, and finish with index 3. All steps use DEFAULT protobuf int
 * encoding, and INSTANCE is created last.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

import app.common.view.CommonHelpers;

public final class InferenceEventEncoder implements ObjectEncoder {
    public static final InferenceEventEncoder INSTANCE;

    static {
        Protobuf.IntEncoding config = Protobuf.IntEncoding.DEFAULT;
        int idx = 1;
        FieldDescriptor.Builder builder = FieldDescriptor.builder("logEventKey");
        int idx2 = 2;
        // The inner call runs first, so eventCount is added before inferenceDurationStats.
        FieldDescriptor.Builder builder2 = CommonHelpers.addPropertyField(idx2, config, CommonHelpers.addPropertyField(idx, config, builder, "eventCount"), "inferenceDurationStats");
        int idx3 = 3;
        CommonHelpers.buildPropertyField(idx3, config, builder2);
        INSTANCE = new InferenceEventEncoder();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        EventData eventData = (EventData) value;
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        throw null;
    }
}
