/*
 * Relays each playback event of the SVGA player to the listener held by FunSvggaView. The listener
 * is looked up through getListen() on every event, so a replaced listener takes effect at once,
 * and nothing is relayed when none is set. Finishing also rewinds the view and may hide it.
 */
package app.chat.widget;

import com.melvalia.xmeet.chat.ui.FunSvggaView;

import com.opensource.svgaplayer.SVGACallback;

public final class SvgaListener implements SVGACallback {
    public final FunSvggaView view;

    public SvgaListener(FunSvggaView funSvggaView) {
        this.view = funSvggaView;
    }

    @Override
    public void onStep(int i, double d) {
        SVGACallback listen = this.view.getListen();
        if (listen != null) {
            listen.onStep(i, d);
        }
    }

    @Override
    public void onFinished() {
        // Calls stepToFrame(0, false) before notifying the listener; with clearsAfterStop set, the
        // view is then hidden (8 is View.GONE).
        this.view.stepToFrame(0, false);
        // The listener is told after the rewind, and the view is hidden only after the listener
        // returns.
        SVGACallback listen = this.view.getListen();
        if (listen != null) {
            listen.onFinished();
        }
        FunSvggaView funSvggaView = this.view;
        if (funSvggaView.getClearsAfterStop()) {
            funSvggaView.setVisibility(8);
        }
    }

    @Override
    public void onPause() {
        SVGACallback listen = this.view.getListen();
        if (listen != null) {
            listen.onPause();
        }
    }

    @Override
    public void onStart() {
        SVGACallback listen = this.view.getListen();
        if (listen != null) {
            listen.onStart();
        }
    }

    @Override
    public void onRepeat() {
        SVGACallback listen = this.view.getListen();
        if (listen != null) {
            listen.onRepeat();
        }
    }
}
