/*
 * Runnable that sets up the FURenderer and then builds the host RtcManager's camera manager. The
 * given context is used only for FURenderer setup; the static RtcManager.appContext feeds a
 * PreprocessorFaceUnity, and a new CameraVideoManager built from both replaces host.cameraManager.
 */
package app.rtc;

import android.content.Context;

import com.faceunity.nama.FURenderer;

import app.rtc.source.PreprocessorFaceUnity;

import kotlin.jvm.internal.Intrinsics;

import io.agora.capture.video.camera.CameraVideoManager;

public final class InitCameraTask implements Runnable {
    public final Context context;
    public final RtcManager host;

    public InitCameraTask(Context context, RtcManager host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public final void run() {
        Context context = this.context;
        RtcManager host = this.host;
        Intrinsics.checkNotNullParameter(context, "$c");
        Intrinsics.checkNotNullParameter(host, "this$0");
        FURenderer.Companion.setup(context);
        Context appContext = RtcManager.appContext;
        // Throws if the static appContext is still null, so it has to be set before this task
        // runs.
        Intrinsics.checkNotNull(appContext);
        PreprocessorFaceUnity config = new PreprocessorFaceUnity(appContext);
        host.cameraManager = new CameraVideoManager(appContext, config);
    }
}
