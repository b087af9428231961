package app.network.callback.transform;

import f.O.g_2;
import f.O.j_2;
import f.O.k_2;
import f.O.m_2;

import i.u.oo.e_2;

/**
 * Both schedulers are read once in the constructor and reused for every stream passed to o.
 * upstreamScheduler goes to b first, then observeScheduler to oOO.
 */
public final class IoMainTransformer implements k_2 {
    public final m_2 upstreamScheduler;
    public final m_2 observeScheduler;

    public IoMainTransformer() {
        m_2 ioScheduler = f.O.x.o.oo;
        e_2.Oo(ioScheduler, "io()");
        m_2 mainScheduler = f.O.r.o.o.o();
        e_2.Oo(mainScheduler, "mainThread()");
        e_2.ooO(ioScheduler, "subscribeOnScheduler");
        e_2.ooO(mainScheduler, "observeOnScheduler");
        upstreamScheduler = ioScheduler;
        observeScheduler = mainScheduler;
    }

    public j_2 o(g_2 upstream) {
        e_2.ooO(upstream, "upstream");
        g_2 observable = upstream.b(this.upstreamScheduler).oOO(this.observeScheduler);
        e_2.Oo(observable, "upstream.subscribeOn(sub\u2026rveOn(observeOnScheduler)");
        return observable;
    }
}
