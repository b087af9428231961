/*
 * Declares an empty final class with no fields or methods.
 */
package encoding.protobuf;

public final class ReservedTypeSix {}
