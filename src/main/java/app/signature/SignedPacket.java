/*
 * Holds the fields of a signed packet and writes them in two binary layouts. HeaderWriter, created
 * in the constructor, emits a random id, an expiry time and sorted short-to-int params.
 * PayloadWriter emits a length-prefixed key and data around two ints. RequestSigner serializes the
 * header first, because its bytes become the payload's data.
 */
package app.signature;

import java.security.SecureRandom;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class SignedPacket {
	public String appId;
	public String userToken;
	public String secret;
	
	public byte[] signature;
	public int timestamp;
	public int checksum;
	public byte[] sessionKey;
	
	public SignedPacket(String appId, String appSecret, String userId, String channel) {
		this.appId = appId;
		secret = appSecret;
		userToken = userId;
		timestamp = 0;
		checksum = 0;
		header = new HeaderWriter();
	}
	
	public enum Command {
		kRtmLogin(1000);

		public short code;
		Command(int code) {
			this.code = (short) code;
		}
	}
	
	public HeaderWriter header;

	public class HeaderWriter implements PacketWriter {
		public TreeMap<Short, Integer> params;
		public int randomId;
		public int expireTime;
		
		public HeaderWriter() {
			this.randomId = new SecureRandom().nextInt();
			// Seconds since the epoch plus 86400, so the header expires 24 hours after it is
			// built.
			expireTime = (int) (new Date().getTime() / 1000) + 86400;
			params = new TreeMap<>();
		}

		@Override
		public PacketBuffer writeTo(PacketBuffer b) {
			b.buffer.putInt(randomId);
			b.buffer.putInt(expireTime);
			// The count comes first, then the entries in ascending key order because params is a
			// TreeMap; one param takes 4+4+2+2+4 = 16 bytes.
			b.buffer.putShort((short) params.size());
			for (Map.Entry<Short, Integer> entry : params.entrySet()) {
				b.buffer.putShort(entry.getKey().shortValue());
				b.buffer.putInt(entry.getValue().intValue());
			}
			return b;
		}
	}

	public class PayloadWriter implements PacketWriter {
		public byte[] key;
		public int expireAt;
		public int nonce;
		public byte[] data;
		
		public PayloadWriter(byte[] k, int t, int n, byte[] i) {
			key = k;
			expireAt = t;
			nonce = n;
			data = i;
		}

		@Override
		public PacketBuffer writeTo(PacketBuffer buffer) {
			// Each array is preceded by a short length; a 32-byte HMAC-SHA256 key with 16 bytes of
			// data takes 2+32+4+4+2+16 = 60 bytes, and writing past 1024 throws
			// BufferOverflowException.
			buffer.buffer.putShort((short) key.length);
			buffer.buffer.put(key);
			buffer.buffer.putInt(expireAt);
			buffer.buffer.putInt(nonce);
			buffer.buffer.putShort((short) data.length);
			buffer.buffer.put(data);
			return buffer;
		}
	}
}
