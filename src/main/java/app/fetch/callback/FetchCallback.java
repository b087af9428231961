/*
 * Receives the outcome of a request, either onSuccess with the response or onFailure with the
 * request plus a FetchException and a FetchError.
 */
package app.fetch.callback;

import app.fetch.FetchError;
import app.fetch.FetchException;

import app.fetch.model.BaseRequest;
import app.fetch.model.BaseResponse;

public interface FetchCallback<T1 extends BaseRequest, T2 extends BaseResponse> {

    void onSuccess(T1 request, T2 response);

    void onFailure(T1 request, FetchException error, FetchError fetchError);

}
