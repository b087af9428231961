/*
 * Surface lifecycle events, each carrying the texture, which CameraPreviewController uses to
 * start, resize and stop its preview.
 */
package app.camera.preview;

import android.graphics.SurfaceTexture;

public interface PreviewSurfaceListener {
    void onSurfaceAvailable(SurfaceTexture surface, int width, int height);
    void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height);
    void onSurfaceDestroyed(SurfaceTexture surface);
}
