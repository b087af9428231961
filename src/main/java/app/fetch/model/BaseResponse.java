package app.fetch.model;

import java.util.List;
import java.util.Map;

/**
 * What every answer of the server holds: its HTTP status code and headers.
 */
public abstract class BaseResponse {
    public final int statusCode;
    public final Map<String, List<String>> headers;

    protected BaseResponse(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
