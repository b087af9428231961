/*
 * Final class with no declared fields, constructors or methods.
 */
package app.vision.codec;

public final class EmptyModelB {
}
