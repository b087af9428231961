/*
 * Produces a login token string. sign fills a SignedPacket and rejects an app id or secret that is
 * not 32 hex digits. It signs app id, user id and the serialized header with HMAC-SHA256 keyed by
 * the secret, packs the result through PayloadWriter, and prefixes "006" and the app id to the
 * Base64 form.
 */
package app.signature;

import android.util.Base64;

import app.gift.helper.GiftUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSigner {
	public SignedPacket request;

	public String sign(String appId, String appSecret, String userId, int duration) throws Exception {
		String result = "";
		request = new SignedPacket(appId, appSecret, userId, "");
		request.header.params.put(SignedPacket.Command.kRtmLogin.code, duration);
		// On rejection sign returns an empty string, while request still holds the unsigned
		// packet.
		if (request.appId.length() != 32 || !request.appId.matches("\\p{XDigit}+")) return result;
		if (request.secret.length() != 32 || !request.secret.matches("\\p{XDigit}+")) return result;

		request.sessionKey = GiftUtils.toByteArray(request.header);
		String appSecretString = request.secret;
		String appIdString = request.appId;
		String userIdString = request.userToken;
		String saltString = "";
		byte[] sessionKeyBytes = request.sessionKey;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(appIdString.getBytes());
			out.write(userIdString.getBytes());
			out.write(saltString.getBytes());
			out.write(sessionKeyBytes);
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		byte[] contentBytes = out.toByteArray();

		SecretKeySpec signKey = new SecretKeySpec(appSecretString.getBytes(), "HmacSHA256");
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(signKey);
		request.signature = mac.doFinal(contentBytes);

		CRC32 crc32 = new CRC32();
		crc32.update(request.userToken.getBytes());
		// getValue holds an unsigned 32-bit value in a long; the int cast keeps the bits, so
		// 0xFFFFFFFF becomes -1.
		request.timestamp = (int)crc32.getValue();

		crc32 = new CRC32();
		crc32.update("".getBytes());
		request.checksum = (int)crc32.getValue();

		byte[] bytes = GiftUtils.toByteArray(request.new PayloadWriter(request.signature, request.timestamp, request.checksum, request.sessionKey));
		// NO_WRAP keeps the token on one line, with no line breaks and no trailing newline.
		result = "006" + request.appId + new String(Base64.encode(bytes, Base64.NO_WRAP));
		return result;
	}
}
