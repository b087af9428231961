package app.vision.function;

/**
 * A function over byte-array values.
 */
public interface BytesFunction {
    Object apply(Object value);
}
