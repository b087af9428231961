package app.network.api;

import app.util.ViewExtKt;

public final class AbTestLogger implements l.j0.o.oo {
    @Override
    public void o(String message) {
        ViewExtKt.logInfoTagged(this, "abtestcenter", message);
    }
}
