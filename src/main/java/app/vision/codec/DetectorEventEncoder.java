/*
 * Firebase ObjectEncoder whose encode expects a DetectionEvent value and an ObjectEncoderContext,
 * shared through the static INSTANCE. Class loading runs the static block first. That block chains
 * CommonHelpers builder calls over the field names errorCode, isColdCall, imageInfo and
 * detectorOptions, with indices 1 through 4, each using the DEFAULT protobuf int encoding. Only
 * then does it create INSTANCE.
 */
package app.vision.codec;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

import app.common.view.CommonHelpers;

public final class DetectorEventEncoder implements ObjectEncoder {
    public static final DetectorEventEncoder INSTANCE;

    static {
        Protobuf.IntEncoding annotations = Protobuf.IntEncoding.DEFAULT;
        int idx = 1;
        FieldDescriptor.Builder idb = FieldDescriptor.builder("errorCode");
        FieldDescriptor.Builder idb1 = CommonHelpers.addPropertyField(idx, annotations, idb, "isColdCall");
        int idx2 = 2;
        FieldDescriptor.Builder idb2 = CommonHelpers.addPropertyField(idx2, annotations, idb1, "imageInfo");
        int idx3 = 3;
        FieldDescriptor.Builder idb3 = CommonHelpers.addPropertyField(idx3, annotations, idb2, "detectorOptions");
        int idx4 = 4;
        CommonHelpers.buildPropertyField(idx4, annotations, idb3);
        INSTANCE = new DetectorEventEncoder();
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Casting fails with ClassCastException unless the caller passes a DetectionEvent.
        DetectionEvent detectionEvent = (DetectionEvent) value;
        ObjectEncoderContext enc = (ObjectEncoderContext) context;
        throw null;
    }
}
