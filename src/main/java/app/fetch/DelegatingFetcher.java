/*
 * Implements Fetcher by forwarding enqueue and execute unchanged to a DefaultFetcher built in the
 * constructor from the given context, base URL and settings, with null as its last argument.
 */
package app.fetch;

import android.content.Context;

import app.fetch.callback.FetchCallback;

import app.fetch.config.base.FetchSettings;
import app.fetch.result.FetchResult;
import app.fetch.model.FetchRequest;
import app.fetch.model.FetchResponse;

public class DelegatingFetcher implements Fetcher {
    /**
     * Both methods read this public field at call time, so replacing it redirects later calls; it
     * must not be null when they run.
     */
    public Fetcher delegate;

    public DelegatingFetcher(Context context, String baseUrl, FetchSettings settings) {
        this.delegate = new DefaultFetcher(context, baseUrl, settings, null);
    }

    @Override
    public FetchResult<FetchResponse> enqueue(FetchRequest request, FetchCallback<FetchRequest, FetchResponse> callback) {
        return delegate.enqueue(request, callback);
    }

    @Override
    public FetchResponse execute(FetchRequest request) throws FetchException, FetchError {
        return delegate.execute(request);
    }
}
