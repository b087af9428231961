/*
 * Final class that declares no fields or methods.
 */
package app.vision.codec;

public final class EmptyModelA {
}
