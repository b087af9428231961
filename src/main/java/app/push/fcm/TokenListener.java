package app.push.fcm;

import d.OoO.o.Oo.OooO.a;
import d.OoO.o.Oo.OooO.f_2;

import i.u.oo.e_2;

/**
 * Shared listener instance; onComplete does nothing with its argument beyond passing it to
 * e_2.ooO.
 */
public final class TokenListener implements a {
    public final static TokenListener instance = new TokenListener();

    @Override
    public final void onComplete(f_2 it) {
        e_2.ooO(it, "it");
    }
}
