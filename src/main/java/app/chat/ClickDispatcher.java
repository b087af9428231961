package app.chat;

import android.view.View;

import app.chat.widget.ClickEventListener;

/**
 * Passes a click on to the listener's onClickEvent, dropping clicks that follow the last handled
 * one within MIN_INTERVAL ms (a double tap opens a page once).
 */
public final class ClickDispatcher {
    public static final long MIN_INTERVAL = 500L;

    private ClickDispatcher() {
    }

    public static void dispatchClick(ClickEventListener listener, View view) {
        long now = System.currentTimeMillis();
        // abs() keeps a clock set back from blocking clicks until it catches up.
        if (Math.abs(now - ClickEventListener.ClickState.lastClickTime) >= MIN_INTERVAL) {
            ClickEventListener.ClickState.lastClickTime = now;
            listener.onClickEvent(view);
        }
    }
}
