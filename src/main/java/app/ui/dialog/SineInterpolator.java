/*
 * Maps animation progress x to sin(πx), which rises to 1 at 0.5 and returns to 0 at 1.
 */
package app.ui.dialog;

import android.view.animation.Interpolator;

public final class SineInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) Math.sin((double) input * Math.PI);
    }
}
