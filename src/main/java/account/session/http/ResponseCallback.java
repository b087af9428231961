/*
 * Receives a request's outcome: the Response, or the exception that ended it.
 */
package account.session.http;

import com.melvalia.xmeet.libs.account.http.Response;

public interface ResponseCallback {

    void onSuccess(Response response);


    void onFailure(Exception error);
}
