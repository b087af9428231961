/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package encoding.protobuf;

public final class ReservedEvent {}
