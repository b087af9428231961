/*
 * Contract for sending a FetchRequest either asynchronously, where a callback gets the outcome and
 * a FetchResult is returned, or synchronously, where the response is returned or an exception
 * thrown.
 */
package app.fetch;

import app.fetch.callback.FetchCallback;

import app.fetch.result.FetchResult;
import app.fetch.model.FetchRequest;
import app.fetch.model.FetchResponse;

public interface Fetcher {
    FetchResult<FetchResponse> enqueue(FetchRequest request, FetchCallback<FetchRequest, FetchResponse> callback);

    FetchResponse execute(FetchRequest request) throws FetchException, FetchError;
}
