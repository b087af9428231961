/*
 * Runnable that forwards the surface-created event to the host RtcManager's FURenderer, doing
 * nothing when getRenderer returns null.
 */
package app.rtc;

import com.faceunity.nama.FURenderer;

import kotlin.jvm.internal.Intrinsics;

public final class SurfaceCreatedTask implements Runnable {
    public final RtcManager host;

    public SurfaceCreatedTask(RtcManager host) {
        this.host = host;
    }

    @Override
    public final void run() {
        RtcManager host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // The renderer is looked up when the task runs, not when it is built.
        FURenderer renderer = host.getRenderer();
        if (renderer == null) {
            return;
        }

        renderer.onSurfaceCreated();
    }
}
