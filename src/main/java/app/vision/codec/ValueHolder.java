package app.vision.codec;

/**
 * Mutable holder of one value; null until set.
 */
public final class ValueHolder<T> {
    public T value;
}
