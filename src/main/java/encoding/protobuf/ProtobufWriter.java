/*
 * Writes the protobuf wire format to an OutputStream as an ObjectEncoderContext that registered
 * encoders call back into. The add overloads feed encodeField and the typed encode methods, and
 * encodeField dispatches on runtime type to strings, bytes, repeated fields, map entries,
 * fixed-width floats, varints or nested messages. A nested message is encoded twice, first into a
 * counting stream to learn its length and then into the real stream, by swapping the shared output
 * field, so calls on one writer must not interleave.
 */
package encoding.protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * Encodes objects into protobuf format and streams them out to the OutputStream.
 */
public final class ProtobufWriter implements ObjectEncoderContext {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Tag 1 named key and tag 2 named value follow the protobuf convention of encoding a map entry
     * as a message with the key in field 1 and the value in field 2.
     */
    public static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor
            .builder("key")
            .withProperty(new ProtoTag(1, EncodingMode.DEFAULT))
            .build();

    public static final FieldDescriptor VALUE_DESCRIPTOR = FieldDescriptor
            .builder("value")
            .withProperty(new ProtoTag(2, EncodingMode.DEFAULT))
            .build();

    /**
     * Used by encodeField for every entry of a Map value, each written as its own nested message.
     */
    public static final ObjectEncoder MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;

    /**
     * Looked up by exact runtime class, so a subclass of a registered type does not match and
     * falls through to the later checks.
     */
    public final Map objectEncoders;
    /**
     * Consulted only after objectEncoders misses, and a match writes through valueContext rather
     * than through this writer directly.
     */
    public final Map valueEncoders;
    /**
     * Last resort in encodeField, reached only when no registered encoder, IntValued or Enum
     * applies; the value is then encoded as a nested message.
     */
    public final ObjectEncoder fallbackEncoder;
    /**
     * One context is reused for every value encoder call, so encodeField resets its fields before
     * each use.
     */
    public final ValueContextWriter valueContext = new ValueContextWriter(this);

    /**
     * Not final because encodeNested points it at a counting stream during its sizing pass and
     * restores it afterwards.
     */
    public OutputStream output;

    public ProtobufWriter(
            OutputStream output,
            Map objectEncoders,
            Map valueEncoders,
            ObjectEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Every add overload passes skipDefault as true, so null, empty strings and arrays, zero
     * numbers, false and empty nested messages produce no bytes.
     */
    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value)
            throws IOException {
        return encodeField(field, value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException {
        // Negative zero also counts as a default here, since -0.0 == 0 is true in Java, while NaN
        // is written.
        return encodeDouble(field, value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, float value) throws IOException {
        return encodeFloat(field, value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException {
        // A negative int goes through writeVarint32 as five bytes, with -1 becoming FF FF FF FF
        // 0F.
        return encodeVarint(field, value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException {
        return encodeLong(field, value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value)
            throws IOException {
        // true becomes 1, while false becomes 0 and is skipped as a default.
        return encodeVarint(field, value ? 1 : 0, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext inline(@Nullable Object value) throws IOException {
        // Writes the object's own fields into the current stream with no tag or length prefix
        // around them.
        return encodeObject(value);
    }

    @NonNull
    @Override
    public ObjectEncoderContext nested(@NonNull FieldDescriptor field) throws IOException {
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull String field, @Nullable Object value)
            throws IOException {
        return encodeField(FieldDescriptor.of(field), value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull String field, double value) throws IOException {
        return encodeDouble(FieldDescriptor.of(field), value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull String field, int value) throws IOException {
        return encodeVarint(FieldDescriptor.of(field), value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull String field, long value) throws IOException {
        return encodeLong(FieldDescriptor.of(field), value, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull String field, boolean value) throws IOException {
        return encodeVarint(FieldDescriptor.of(field), value ? 1 : 0, true);
    }

    @NonNull
    @Override
    public ObjectEncoderContext nested(@NonNull String field) throws IOException {
        FieldDescriptor.of(field);
        throw new EncodingException("nested() is not implemented for protobuf encoding.");
    }

    /**
     * Tests the value's runtime type in the order shown; Double and Float must come before Number,
     * or they would go through longValue and lose their fractions. For example, the string hi
     * under tag 3 writes key (3 << 3) | 2 = 26, length 2, then the two UTF-8 bytes: 1A 02 68 69.
     */
    public ObjectEncoderContext encodeField(
            @NonNull FieldDescriptor field, @Nullable Object value, boolean skipDefault)
            throws IOException {
        // Null is never written, whatever skipDefault says, and this includes null elements of a
        // Collection.
        if (value == null) {
            return this;
        }

        if (value instanceof CharSequence) {
            CharSequence string = (CharSequence) value;
            if (skipDefault && string.length() == 0) {
                return this;
            }

            int fieldNum = getFieldNumber(field);
            writeVarint32((fieldNum << 3) | 2); // length-delimited

            byte[] payload = string.toString().getBytes(UTF_8);
            writeVarint32(payload.length);
            output.write(payload);

            return this;
        } else if (value instanceof Collection) {
            // Each element repeats the same tag, and because skipDefault is false, empty strings
            // and zeros inside the collection are still written.
            for (Object element : (Collection) value) {
                encodeField(field, element, /* skipDefault= */ false);
            }
            return this;
        } else if (value instanceof Map) {
            Collection entries = ((Map) value).entrySet();
            for (Object entry : entries) {
                // Each entry becomes one length-delimited message under this field's tag, and
                // skipDefault false keeps entries whose encoding is empty.
                encodeNested(MAP_ENTRY_ENCODER, field, entry, /* skipDefault= */ false);
            }
            return this;
        } else if (value instanceof Double) {
            return encodeDouble(field, (double) value, skipDefault);
        } else if (value instanceof Float) {
            return encodeFloat(field, (float) value, skipDefault);
        } else if (value instanceof Number) {
            // Integer, Long, Short, Byte and any other Number go out as varints through longValue,
            // so a Long of 300 under tag 1 gives 08 AC 02.
            return encodeLong(field, ((Number) value).longValue(), skipDefault);
        } else if (value instanceof Boolean) {
            int number = (Boolean) value ? 1 : 0;
            return encodeVarint(field, number, skipDefault);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return this; // skip the field
            }

            int fieldNum = getFieldNumber(field);
            writeVarint32((fieldNum << 3) | 2); // length-delimited
            writeVarint32(bytes.length);
            output.write(bytes);

            return this;
        } else {
            Class clazz = value.getClass();
            ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(clazz);
            if (objectEncoder != null) {
                return encodeNested(objectEncoder, field, value, skipDefault);
            }

            ValueEncoder valueEnc = (ValueEncoder) valueEncoders.get(clazz);
            if (valueEnc != null) {
                // The shared valueContext is reset here because an earlier call may have left
                // other values in it.
                valueContext.encoded = false;
                valueContext.descriptor = field;
                valueContext.inline = skipDefault;
                valueEnc.encode(value, valueContext);
                return this;
            }

            if (value instanceof IntValued) {
                // IntValued and Enum always pass true for skipDefault, so a number 0 or ordinal 0
                // is omitted even inside a collection.
                return encodeVarint(field, ((IntValued) value).getNumber(), true);
            } else if (value instanceof Enum) {
                return encodeVarint(field, ((Enum) value).ordinal(), true);
            } else {
                // Anything unregistered goes to fallbackEncoder as a nested message.
                return encodeNested(fallbackEncoder, field, value, skipDefault);
            }
        }
    }

    /**
     * Unlike encodeField, this path has no value encoders or fallback, so a class missing from
     * objectEncoders (matched exactly) raises EncodingException.
     */
    public ProtobufWriter encodeObject(@Nullable Object object) throws IOException {
        if (object == null) {
            return this;
        }

        ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(object.getClass());
        if (encoder != null) {
            encoder.encode(object, this);
            return this;
        }

        throw new EncodingException("No encoder for " + object.getClass());
    }

    /**
     * Writes wire type 1 and eight little-endian bytes; under tag 2, the value 1.0 becomes 11
     * followed by 00 00 00 00 00 00 F0 3F.
     */
    public ObjectEncoderContext encodeDouble(
            @NonNull FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }

        int fieldNum = getFieldNumber(field);
        writeVarint32((fieldNum << 3) | 1); // I64
        output.write(
                allocateLittleEndian(8)
                        .putDouble(value)
                        .array());

        return this;
    }

    /**
     * Writes wire type 5 and four little-endian bytes; under tag 1 the key byte is (1 << 3) | 5 =
     * 13.
     */
    public ObjectEncoderContext encodeFloat(
            @NonNull FieldDescriptor field, float value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }

        int fieldNum = getFieldNumber(field);
        writeVarint32((fieldNum << 3) | 5); // I32
        output.write(
                allocateLittleEndian(4)
                        .putFloat(value)
                        .array());

        return this;
    }

    /**
     * Reads the tag directly from the ProtoTag property, with the same failure as getFieldNumber,
     * and writes key tag << 3 for wire type 0; a negative long takes ten bytes in writeVarint64.
     */
    public ProtobufWriter encodeLong(
            @NonNull FieldDescriptor field, long value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return this; // skip the field
        }

        ProtoTag tag = field.getProperty(ProtoTag.class);
        if (tag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        writeVarint32(tag.number << 3); // wire type is varint
        writeVarint64(value);
        return this;
    }

    /**
     * Uses the same layout as encodeLong for an int; tag 4 with value 1 writes 20 01, since 4 << 3
     * = 32.
     */
    public ProtobufWriter encodeVarint(
            @NonNull FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        if (skipDefault && value == 0) {
            return this; // skip the field
        }

        ProtoTag tag = field.getProperty(ProtoTag.class);
        if (tag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        writeVarint32(tag.number << 3); // wire type is varint
        writeVarint32(value);
        return this;
    }

    /**
     * The child encoder runs twice and must write the same bytes both times, or the length prefix
     * will not match the body. Because every nested level does the same, a message at depth d is
     * encoded 2^d times.
     */
    public ProtobufWriter encodeNested(
            ObjectEncoder objectEncoder,
            FieldDescriptor field,
            Object child,
            boolean skipDefault) throws IOException {
        // First pass only counts the encoded size of the child.
        long size;
        try (OutputStream countingStream = new SizeCountingStream()) {
            OutputStream real = output;
            output = countingStream;
            try {
                objectEncoder.encode(child, this);
            } finally {
                // Restoring in finally keeps the writer on the real stream even when the child
                // encoder throws.
                output = real;
            }

            size = ((SizeCountingStream) countingStream).count;
        }
        // A child that writes nothing is dropped when skipDefault is set; otherwise its tag and a
        // zero length are still written.
        if (skipDefault && size == 0) {
            return this; // skip the field
        }

        int fieldNum = getFieldNumber(field);
        writeVarint32((fieldNum << 3) | 2); // length-delimited
        writeVarint64(size);
        objectEncoder.encode(child, this);
        return this;
    }

    /**
     * Fails with EncodingException when the descriptor carries no ProtoTag property, so encoding
     * stops before any key byte is written for that field.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        ProtoTag tag = field.getProperty(ProtoTag.class);
        if (tag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }

        return tag.number;
    }

    /**
     * Protobuf fixed-width values are little-endian, while a new ByteBuffer defaults to
     * big-endian.
     */
    public static ByteBuffer allocateLittleEndian(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Write a <code>uint32</code> field value without a tag.
     *
     * @param value The value to write
     */
    public void writeVarint32(int value) throws IOException {
        // Emits seven bits per byte, lowest first, and sets the high bit on every byte except the
        // last; 300 gives AC 02, because 300 & 0x7F = 44 plus 0x80 is AC and 300 >>> 7 = 2.
        while (true) {
            if ((value & ~0x7F) == 0) {
                output.write(value);
                return;
            } else {
                output.write((value & 0x7F) | 0x80);
                // The unsigned shift lets negative values reach zero, which ends the loop after at
                // most five bytes.
                value >>>= 7;
            }
        }
    }

    /**
     * Write a <code>uint64</code> field value without a tag.
     *
     * @param value The value to write
     */
    public void writeVarint64(long value) throws IOException {
        while (true) {
            // Uses the same scheme as writeVarint32 over 64 bits, so it writes at most ten bytes.
            if ((value & ~0x7FL) == 0) {
                output.write((int) value);
                return;
            } else {
                output.write(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }
}
