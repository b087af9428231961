/*
 * Pairs a request with the callback for its result, the unit HttpClient.enqueue accepts; only the
 * callback is null-checked.
 */
package account.session.http;

import com.melvalia.xmeet.libs.account.http.Request;

import kotlin.jvm.internal.Intrinsics;

public final class PendingRequest {
    public final Request request;

    public final ResponseCallback callback;

    public PendingRequest(Request request, ResponseCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.request = request;
        this.callback = callback;
    }

}
