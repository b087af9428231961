package d.Ooo.OO.e0.service;

import app.util.ViewExtKt;

import i.u.oo.Intrinsics;

/**
 * Forwards every message it receives to the update_sdk log tag.
 */
public final class UpdateLogger implements l.j0.o.oo {
    @Override
    public void o(String message) {
        Intrinsics.ooO(message, "message");
        ViewExtKt.logInfoTagged(this, "update_sdk", message);
    }
}
