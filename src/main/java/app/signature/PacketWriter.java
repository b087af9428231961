/*
 * Contract for objects that append their binary form to a PacketBuffer and return it.
 */
package app.signature;

public interface PacketWriter {
	public PacketBuffer writeTo(PacketBuffer pb);
}
