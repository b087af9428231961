package app.fetch.model;

/**
 * Base of the requests a Fetcher takes; a FetchCallback is typed by it.
 */
public abstract class BaseRequest {
}
