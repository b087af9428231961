/*
 * Exposes a shared BytesFunction whose apply casts its input to byte[] and returns that same
 * reference.
 */
package app.vision.codec;

import app.vision.function.BytesFunction;

public final class ByteArrayIdentity implements BytesFunction {
    public static final ByteArrayIdentity INSTANCE = new ByteArrayIdentity();

    @Override
    public final Object apply(Object value) {
        return (byte[]) value;
    }
}
