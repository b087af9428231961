/*
 * Shows a waiting tip whose text starts as a string resource. While a ticker runs, it posts a
 * CallSoonTicker for this view to the UI thread about once a second. startTicker stops any running
 * ticker before starting a new one, and stopTicker stops it and drops the reference.
 */
package com.melvalia.xmeet.ag.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.call.invite.CallSoonTicker;

import com.funme.lite.R;

/**
 * Text view with a wait-for-response tip, refreshed every second by a ticker thread
 */
public final class CallSoonView extends TextView {
    public int counter;
    public String tip;
    public TickerThread ticker;
    public static final int DEFAULT_VALUE = 0;

    public final class TickerThread extends Thread {
        public boolean stopped;

        @Override
        public void run() {
            // The first post happens right away, before the first sleep.
            do {
                if (!this.stopped) {
                    CallSoonView.this.post(new CallSoonTicker(CallSoonView.this));
                }
                try {
                    sleep(1000L);
                } catch (InterruptedException e) {
                    // stopTicker and startTicker set stopped as well as interrupting, so the
                    // thread skips further posts even if the interrupt arrives outside sleep.
                    this.stopped = true;
                }
            } while (!this.stopped);
        }
    }
    public CallSoonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        String waitResponse = context.getString(R.string.ayh);
        this.tip = waitResponse;
    }

    public final String getTip() {
        return this.tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void startTicker() {
        if (this.ticker != null) {
            this.ticker.interrupt();
            this.ticker.stopped = true;
        }

        this.ticker = new TickerThread();
        this.ticker.start();
    }

    public final void stopTicker() {
        if (this.ticker != null) {
            this.ticker.interrupt();
            this.ticker.stopped = true;
        }

        this.ticker = null;
    }
}
