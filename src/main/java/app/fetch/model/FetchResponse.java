package app.fetch.model;

import java.util.List;
import java.util.Map;

/**
 * A fetched object: the server's status and headers, and the object's bytes.
 */
public class FetchResponse extends BaseResponse {
    public final byte[] body;

    public FetchResponse(int statusCode, Map<String, List<String>> headers, byte[] body) {
        super(statusCode, headers);
        this.body = body;
    }
}
