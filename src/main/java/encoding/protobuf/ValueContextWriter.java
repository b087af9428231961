/*
 * Accepts at most one value for a single field and forwards it to a ProtobufWriter. Callers set
 * descriptor and inline before calling an add method, and each add passes both to the writer.
 * ensureNotEncoded marks the context as used, so a second add throws EncodingException until
 * encoded is cleared again.
 */
package encoding.protobuf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class ValueContextWriter implements ValueEncoderContext {
    /**
     * The field that the next value is written under; the caller sets it before any add.
     */
    public FieldDescriptor descriptor;
    public final ProtobufWriter writer;
    /**
     * Becomes true on the first add and is never reset within this class.
     */
    public boolean encoded = false;
    /**
     * Passed unchanged to every writer call as its third argument.
     */
    public boolean inline = false;

    public ValueContextWriter(final ProtobufWriter writer) {
        this.writer = writer;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(@Nullable final String value) throws IOException {
        this.ensureNotEncoded();
        writer.encodeField(this.descriptor, value, this.inline);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(@NonNull final byte[] value) throws IOException {
        this.ensureNotEncoded();
        writer.encodeField(this.descriptor, value, this.inline);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(final boolean value) throws IOException {
        this.ensureNotEncoded();
        // Booleans go out as the varint 1 or 0; for example, true is written as 1.
        writer.encodeVarint(this.descriptor, (value ? 1 : 0), this.inline);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(final double value) throws IOException {
        this.ensureNotEncoded();
        writer.encodeDouble(this.descriptor, value, this.inline);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(final float value) throws IOException {
        this.ensureNotEncoded();
        writer.encodeFloat(this.descriptor, value, this.inline);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(final int value) throws IOException {
        this.ensureNotEncoded();
        // Ints take the same varint path as booleans.
        writer.encodeVarint(this.descriptor, value, this.inline);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(final long value) throws IOException {
        this.ensureNotEncoded();
        writer.encodeLong(this.descriptor, value, this.inline);
        return this;
    }

    /**
     * Checks and sets the flag in one step, so the first add passes and any later add fails before
     * anything reaches the writer.
     */
    public void ensureNotEncoded() {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.encoded = true;
    }
}
