/*
 * Contract for a component that exposes an RtcEngine, a CameraVideoManager and an FURenderer.
 * Engines are created with an EngineEventHandler and passed back into joinChannel and the two
 * setEventHandler methods, which also take a VideoQuality; processFrame turns a raw byte frame
 * into a CaptureResult.
 */
package app.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.faceunity.nama.FURenderer;

import io.agora.capture.video.camera.CameraVideoManager;
import io.agora.rtc.RtcEngine;

public interface EngineProvider {
    RtcEngine createEngineWithHandler(EngineEventHandler arg1);

    RtcEngine createEngine(EngineEventHandler arg1);

    void init(Context arg1, String arg2);

    void enableBeauty(boolean arg1);

    SurfaceView createSurfaceView(Context arg1, RtcEngine arg2, int arg3);

    TextureView createTextureView(Context arg1, RtcEngine arg2);

    CameraVideoManager getCaptureMgr();

    FURenderer getRenderer();

    RtcEngine joinChannel(RtcEngine arg1, String arg2, String arg3);

    CaptureResult processFrame(byte[] arg1);

    void release();

    void setEventHandler(RtcEngine arg1, VideoQuality arg2);

    void setEventHandlerWithId(RtcEngine arg1, int arg2, VideoQuality arg3);

    void startPreview();

    void stopPreview();
}
