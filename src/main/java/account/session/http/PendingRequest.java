package account.session.http;

import com.melvalia.xmeet.libs.account.http.Request;

import i.u.oo.Intrinsics;

public final class PendingRequest {
    public final Request request;

    public final ResponseCallback callback;

    public PendingRequest(Request request, ResponseCallback callback) {
        Intrinsics.ooO(callback, "callback");
        this.request = request;
        this.callback = callback;
    }

}
