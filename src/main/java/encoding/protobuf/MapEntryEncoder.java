package encoding.protobuf;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

/**
 * Writes one map entry as the fields of a protobuf map entry: the key under KEY_DESCRIPTOR (tag 1),
 * then the value under VALUE_DESCRIPTOR (tag 2). ProtobufWriter nests each entry of a Map with it.
 */
public final class MapEntryEncoder implements ObjectEncoder<Map.Entry> {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public void encode(Map.Entry entry, ObjectEncoderContext context) throws IOException {
        context.add(ProtobufWriter.KEY_DESCRIPTOR, entry.getKey());
        context.add(ProtobufWriter.VALUE_DESCRIPTOR, entry.getValue());
    }
}
