/*
 * Final subclass of BaseOptions that adds no fields or methods of its own.
 */
package app.vision.codec;

public final class DefaultOptions extends BaseOptions {
}
