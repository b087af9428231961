package app.account;

import com.melvalia.xmeet.MainApplication;

import app.util.ViewExtKt;

import f.O.u.ooO;

import i.o;

/**
 * Receives each error as an untyped Object and logs it under the application with an "RxJava:"
 * prefix.
 */
public final class RxErrorLogger implements ooO {
    public final MainApplication application;

    public RxErrorLogger(MainApplication mainApplication) {
        this.application = mainApplication;
    }

    @Override
    public final void accept(Object obj) {
        MainApplication this$0 = this.application;
        // Anything that is not a Throwable fails here with ClassCastException.
        Throwable th = (Throwable) obj;
        i.z.f_2<Object>[] kPropertyArr = MainApplication.delegates;
        i.u.oo.e_2.ooO(this$0, "this$0");
        i.u.oo.e_2.Oo(th, "it");
        ViewExtKt.logInfo(this$0, "RxJava:" + o.O(th));
    }
}
