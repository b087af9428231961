/*
 * Stand-in for the object storage service (Alibaba Cloud OSS) that the app's served OSS SDK
 * (OSSClient, through app/image/OssUploader) uploads photos, voice notes, videos and signatures to,
 * and for the host that serves the stored objects back (KeyStore's cloud host and OssUploader's
 * url prefix, both this server). It keeps one bucket in memory. The SDK refuses an https endpoint
 * given as an IP and puts the bucket into the host name only for the service's own domains; for any
 * other name it takes the endpoint for a domain bound to the bucket and sends PutObject as
 * PUT /<key>. So LocalBackend.start() names this server "localhost" as the upload endpoint
 * (keyfactory.ossKeys.2). A PUT keeps the body under its key with its content type; GET /<key>,
 * the address the app builds (host + key), serves it back. A query (such as x-oss-process) is read
 * as no part of the key: the object is served as stored.
 */
package localserver;

import java.io.IOException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectStorageRoutes {
    private static final ObjectStorageRoutes INSTANCE = new ObjectStorageRoutes();

    /** An object as the PUT sent it. */
    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;
        final String etag;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.etag = "\"" + md5Hex(bytes) + "\"";
        }
    }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    private ObjectStorageRoutes() {
    }

    public static ObjectStorageRoutes get() {
        return INSTANCE;
    }

    /** The bytes stored under key, or null. */
    public byte[] object(String key) {
        StoredObject stored = objects.get(key);
        return stored == null ? null : stored.bytes.clone();
    }

    /** PUT /<key> stores the object; GET /<key> serves a stored one. Other calls are not served here. */
    boolean handle(LocalBackend.Call call) throws IOException {
        String key = URLDecoder.decode(call.path.substring(1).replace("+", "%2B"), "UTF-8");
        if ("PUT".equals(call.method) && !key.isEmpty()) {
            StoredObject stored = new StoredObject(call.content, call.header("Content-Type"));
            objects.put(key, stored);
            call.exchange.getResponseHeaders().set("ETag", stored.etag);
            call.exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            call.send(200, "application/xml", new byte[0]);
            return true;
        }
        StoredObject stored = "GET".equals(call.method) ? objects.get(key) : null;
        if (stored == null) return false;
        call.exchange.getResponseHeaders().set("ETag", stored.etag);
        call.send(200, stored.contentType, stored.bytes);
        return true;
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
