package app.fetch;

/**
 * The server answered, but with an error status; FetchException is for fetches that got no
 * answer at all.
 */
public class FetchError extends Exception {
    public final int statusCode;
    /**
     * The body of the error answer, as text.
     */
    public final String rawMessage;

    public FetchError(int statusCode, String rawMessage) {
        super("[StatusCode]: " + statusCode + ", [RawMessage]: " + rawMessage);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }
}
