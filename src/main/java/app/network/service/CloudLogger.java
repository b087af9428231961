package app.network.service;

import app.util.ViewExtKt;

import l.j0.o;

public final class CloudLogger implements o.oo {
    @Override
    public void o(String message) {
        ViewExtKt.logInfoTagged(this, "CloudSdk", message);
    }
}
