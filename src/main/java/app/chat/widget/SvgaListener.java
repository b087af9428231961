package app.chat.widget;

import com.melvalia.xmeet.chat.ui.FunSvggaView;

import d.oOoO.o.k_2;

/**
 * Each callback goes to the view's listener as read at call time; nothing is relayed when it is
 * null.
 */
public final class SvgaListener implements k_2 {
    public final FunSvggaView view;

    public SvgaListener(FunSvggaView funSvggaView) {
        this.view = funSvggaView;
    }

    @Override
    public void O(int i, double d) {
        k_2 listen = this.view.getListen();
        if (listen != null) {
            listen.O(i, d);
        }
    }

    @Override
    public void o() {
        // Calls play(0, false) before notifying the listener; with loop set, the view is then
        // hidden (8 is View.GONE).
        this.view.play(0, false);
        k_2 listen = this.view.getListen();
        if (listen != null) {
            listen.o();
        }
        FunSvggaView funSvggaView = this.view;
        if (funSvggaView.loop) {
            funSvggaView.setVisibility(8);
        }
    }

    @Override
    public void oO() {
        k_2 listen = this.view.getListen();
        if (listen != null) {
            listen.oO();
        }
    }

    @Override
    public void onStart() {
        k_2 listen = this.view.getListen();
        if (listen != null) {
            listen.onStart();
        }
    }

    @Override
    public void oo() {
        k_2 listen = this.view.getListen();
        if (listen != null) {
            listen.oo();
        }
    }
}
