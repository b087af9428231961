// Stand-in for io.agora.capture.video.camera.CameraVideoManager of Agora's video capture library
// (not served; it drives the camera through GL). No camera frames: it keeps the capture settings it
// is given, switches the facing, and starts and stops its preprocessor with the capture.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;
import io.agora.capture.framework.modules.processors.IPreprocessor;

public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;
    private TextureView localPreview;
    private int pictureWidth;
    private int pictureHeight;
    private int frameRate;
    private int facing;
    private int mirrorMode;
    private boolean capturing;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setLocalPreview(TextureView view) {
        localPreview = view;
    }

    public void setPictureSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    /** 0 front, 1 back. */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        mirrorMode = mode;
    }

    public void switchCamera() {
        facing = 1 - facing;
    }

    public void startCapture() {
        if (capturing) return;
        capturing = true;
        if (preprocessor != null) preprocessor.initPreprocessor();
    }

    public void stopCapture() {
        if (!capturing) return;
        capturing = false;
        if (preprocessor != null) preprocessor.releasePreprocessor();
    }
}
