package app.fetch.model;

/**
 * Asks for one object: path is appended to the fetcher's base URL, e.g. "user-img/a.jpg".
 */
public class FetchRequest extends BaseRequest {
    public final String path;

    public FetchRequest(String path) {
        this.path = path;
    }
}
