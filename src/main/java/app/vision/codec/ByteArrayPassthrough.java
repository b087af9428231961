/*
 * A singleton BytesFunction whose apply returns its argument cast to byte[]; any non-null
 * non-array input throws ClassCastException.
 */
package app.vision.codec;

import app.vision.function.BytesFunction;

public final class ByteArrayPassthrough implements BytesFunction {
    public static final ByteArrayPassthrough INSTANCE = new ByteArrayPassthrough();

    @Override
    public final Object apply(Object value) {
        return (byte[]) value;
    }
}
