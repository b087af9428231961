/*
 * Turns a single tap detected by a GestureDetector into an onClick on the PressListener returned
 * by FunmeEvenntFrameLayout.getListen(), passing the layout.
 */
package app.chat.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melvalia.xmeet.chat.ui.FunmeEvenntFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FrameLayoutTapListener extends GestureDetector.SimpleOnGestureListener {
    public final FunmeEvenntFrameLayout layout;

    public FrameLayoutTapListener(FunmeEvenntFrameLayout funmeEvenntFrameLayout) {
        this.layout = funmeEvenntFrameLayout;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        FunmeEvenntFrameLayout.PressListener listen = this.layout.getListen();
        if (listen != null) {
            listen.onClick(this.layout);
        }
        // Returns the base SimpleOnGestureListener result, which is false, whether or not a
        // listener ran.
        return super.onSingleTapUp(e);
    }
}
