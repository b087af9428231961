package account.session.http;

import app.util.ViewExtKt;

import i.u.oo.Intrinsics;

public final class HttpLogger implements l.j0.o.Logger {
    @Override
    public void log(String message) {
        Intrinsics.ooO(message, "message");
        ViewExtKt.logInfoTagged(this, "HttpClient", message);
    }
}
