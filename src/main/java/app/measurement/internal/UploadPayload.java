/*
 * Immutable holder for an upload request: body bytes, destination URL and content type. The byte
 * array is kept as the same reference passed in.
 */
package app.measurement.internal;

public final class UploadPayload {
    public final String contentType;
    public final byte[] bytes;
    public final String url;

    public UploadPayload(byte[] bytes, String url, String contentType) {
        this.bytes = bytes;
        this.url = url;
        this.contentType = contentType;
    }
}
