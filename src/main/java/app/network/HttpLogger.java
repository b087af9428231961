package app.network;

import app.util.ViewExtKt;

import i.u.oo.e_2;

import l.j0.o;

public final class HttpLogger implements o.oo {
    @Override
    public void o(String str) {
        e_2.ooO(str, "message");
        // The thread id in the tag separates lines from concurrent requests.
        ViewExtKt.logInfoTagged(this, "OkHttp_" + Thread.currentThread().getId(), str);
    }
}
