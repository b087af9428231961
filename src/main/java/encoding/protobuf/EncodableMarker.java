/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package encoding.protobuf;

public interface EncodableMarker {}
