// Stand-in for com.faceunity.nama.FURenderer of the FaceUnity beauty SDK (not served; it runs on
// native code and GL). No beauty filter: frames pass through unchanged. It keeps the camera facing,
// image and device orientation it is told, and runs queued events on its own render thread. The
// beauty levels it would filter with are those the user saved (BeautyPreference), or the ones the
// beauty panel is changing; a new surface (a new video) starts from the saved ones.
package com.faceunity.nama;

import android.content.Context;
import com.faceunity.nama.utils.BeautyPreference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FURenderer {
    public static final Companion Companion = new Companion();

    private static Context appContext;

    private final ExecutorService renderThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fu-render");
        t.setDaemon(true);
        return t;
    });
    private int inputTextureType;
    private int cameraFacing;
    private int inputImageOrientation;
    private int deviceOrientation;
    private boolean autoSave;
    private boolean surfaceCreated;
    private final Map<Integer, Float> edits = new HashMap<>();

    private FURenderer(Builder builder) {
        inputTextureType = builder.inputTextureType;
        cameraFacing = builder.cameraFacing;
        inputImageOrientation = builder.inputImageOrientation;
        autoSave = builder.autoSave;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Called once at start with the application context; the SDK would load its data here. */
        public void setup(Context context) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public void queueEvent(Runnable event) {
        renderThread.execute(event);
    }

    public synchronized void onSurfaceCreated() {
        surfaceCreated = true;
        edits.clear();
    }

    /** The level (0 to 1) the beauty item (keyed by its panel id) is filtered with. */
    public synchronized float getLevel(int item) {
        Float level = edits.containsKey(item) ? edits.get(item) : BeautyPreference.getSaved().get(item);
        return level == null ? 0f : level;
    }

    /** The beauty panel changes an item's level while the user edits it. */
    public synchronized void setLevel(int item, float level) {
        edits.put(item, level);
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public void onCameraChanged(int cameraFacing, int cameraOrientation) {
        this.cameraFacing = cameraFacing;
        this.inputImageOrientation = cameraOrientation;
    }

    public void onDeviceOrientationChanged(int orientation) {
        deviceOrientation = orientation;
    }

    public void setIsAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    /** Returns the texture to show: the camera texture itself, as no filter runs; 0 before the surface exists. */
    public int onDrawFrameDualInput(byte[] nv21, int textureId, int width, int height) {
        return surfaceCreated ? textureId : 0;
    }

    public interface OnTrackStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    public interface OnDebugListener {
        void onFpsChanged(double fps, double callTime);
    }

    public static final class Builder {
        private int inputTextureType;
        private int cameraFacing;
        private int inputImageOrientation;
        private boolean autoSave;

        public Builder(Context context) {
            if (appContext == null) Companion.setup(context);
        }

        public Builder setInputTextureType(int type) {
            inputTextureType = type;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            cameraFacing = facing;
            return this;
        }

        public Builder setInputImageOrientation(int orientation) {
            inputImageOrientation = orientation;
            return this;
        }

        public Builder setIsAutoSave(boolean autoSave) {
            this.autoSave = autoSave;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
