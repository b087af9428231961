/*
 * Wraps a fixed 1024-byte little-endian ByteBuffer that PacketWriter implementations fill in
 * order.
 */
package app.signature;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PacketBuffer {
	public ByteBuffer buffer;
	
	public PacketBuffer() {
		buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
	}
}
