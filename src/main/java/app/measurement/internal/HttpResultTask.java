package app.measurement.internal;

import java.util.Map;

/**
 * Hands the outcome of one HttpFetchTask to its callback, on the thread that runs this task.
 */
public final class HttpResultTask implements Runnable {
    public final HttpFetchTask fetch;
    public final int responseCode;
    public final Exception exception;
    public final byte[] body;
    public final Map headers;

    public HttpResultTask(HttpFetchTask fetch, int responseCode, Exception exception, byte[] body, Map headers) {
        this.fetch = fetch;
        this.responseCode = responseCode;
        this.exception = exception;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public final void run() {
        fetch.callback.onResponse(fetch.appId, responseCode, exception, body, headers);
    }
}
