package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** A person's pace on the screens: the app drops a tap that follows another within half a second. */
public final class Pace {
    private Pace() {
    }

    /** Taps the view after a person's pause, then runs what the tap posted. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(550);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
