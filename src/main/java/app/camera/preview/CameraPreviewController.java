/*
 * Drives one android.hardware.Camera preview onto a SurfaceTexture and receives taken pictures.
 * The owner opens and configures a camera through openCamera or startCamera, while
 * PreviewSurfaceListener events attach, resize or detach the texture. Either can happen first,
 * because the stored surfaceTexture and previewState let whichever comes second start the preview.
 * updatePreviewSize chooses a preview size from the view dimensions and reports it through
 * callback. Each picture is passed to callback and the camera is then released.
 */
package app.camera.preview;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CameraPreviewController implements PreviewSurfaceListener, Camera.PictureCallback {
    /**
     * 0 means no camera is held. 2 means a camera was opened, or preview was stopped, while no
     * surface was attached. 1 means a preview start was attempted on a surface.
     */
    public int previewState = 0;

    public boolean needReopen;

    public int cameraId;

    public int displayRotation = 12;

    public int displayOrientation;

    public SurfaceTexture surfaceTexture;

    public int viewWidth;

    public int viewHeight;

    public Camera camera;

    /**
     * May stay null; every use is null-checked.
     */
    public PictureCallbackListener callback;
    {
        // Defaults to the back camera id from CameraHolder, which also triggers the camera scan on
        // first construction.
        cameraId = CameraHolder.getInstance().backCameraId;
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surfaceTexture = surface;
        this.viewWidth = width;
        this.viewHeight = height;
        // Any running preview is stopped before size and texture are reconfigured. A failure here
        // is swallowed and leaves previewState unchanged.
        try {
            if (this.camera != null) {
                this.camera.stopPreview();
            }
            this.updatePreviewSize();
            if (this.camera != null) {
                this.camera.setPreviewTexture(this.surfaceTexture);
            }
            if (this.camera != null) {
                this.camera.startPreview();
                this.previewState = 1;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        this.surfaceTexture = surface;
        this.viewWidth = width;
        this.viewHeight = height;
        this.updatePreviewSize();
        // Only restarts a preview that was left waiting in state 2. In state 1 the preview keeps
        // running with the size just applied.
        if (this.previewState == 2) {
            try {
                if (this.camera != null) {
                    this.camera.setPreviewTexture(this.surfaceTexture);
                }
                if (this.camera != null) {
                    this.camera.startPreview();
                }
            } catch (Exception e) {
            }
            // Set to 1 even if the restart threw, so it is not retried on the next size change.
            this.previewState = 1;
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (this.callback != null) {
            this.callback.onPictureTaken(data);
        }
        // The camera is released after every picture, which puts previewState back to 0, so
        // another capture needs openCamera first.
        this.releaseCamera();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Zero dimensions make updatePreviewSize skip size selection until a new surface reports
        // its size.
        this.surfaceTexture = null;
        this.viewWidth = 0;
        this.viewHeight = 0;
        if (this.previewState == 1) {
            try {
                if (this.camera != null) {
                    this.camera.stopPreview();
                }
            } catch (Exception e) {
            }
            this.previewState = 2;
        }
    }

    public void openCamera(Activity c, int cameraId, int displayRotation) {
        Intrinsics.checkNotNullParameter(c, "c");
        this.startCamera(c, cameraId, displayRotation);
    }

    public final void releaseCamera() {
        Logger2.LogPrinter.logInfo("about_camera", "回收镜头");
        // If stopPreview throws, release is tried again in the inner block so the camera is still
        // freed. The field and the state are cleared either way.
        try {
            if (this.camera != null) {
                this.camera.stopPreview();
            }
            if (this.camera != null) {
                this.camera.release();
            }
        } catch (Exception e) {
            try {
                if (this.camera != null) {
                    this.camera.release();
                }
            } catch (Exception e2) {
            }
        }
        this.camera = null;
        this.previewState = 0;
    }

    public final void startCamera(Activity c, int cameraId, int displayRotation) {
        Camera.CameraInfo info;
        Logger2.LogPrinter.logInfo("about_camera", "打开镜头");
        // Frees any camera already held first, since Camera.open throws for a camera that is still
        // held.
        try {
            if (this.camera != null) {
                this.camera.release();
            }
        } catch (Exception e) {
        }
        this.camera = null;

        this.displayRotation = displayRotation;
        this.cameraId = cameraId;

        // If opening fails, camera stays null, and every later camera call below is null-guarded,
        // so configuration is skipped.
        try {
            this.camera = Camera.open(cameraId);
        } catch (Exception e) {
        }

        info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Maps display rotations 0 to 3 to degrees; any other value keeps 0.
        switch(c.getWindowManager().getDefaultDisplay().getRotation()) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
            default:
                break;
        }

        int displayOrientation;
        // Facing 1 is CAMERA_FACING_FRONT; the front preview is mirrored, so the sum is inverted.
        // Example: a front sensor at 270 with rotation 90 gives (270+90)%360=0, then
        // (360-0)%360=0. A back sensor at 90 with rotation 0 gives (90-0+360)%360=90.
        if (info.facing == 1) {
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360;
        } else {
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }

        this.displayOrientation = displayOrientation;
        if (this.camera != null) {
            this.camera.setDisplayOrientation(displayOrientation);
        }

        Camera.Parameters parameters = this.camera != null ? this.camera.getParameters() : null;
        List<String> supportedFocusModes = parameters != null ? parameters.getSupportedFocusModes() : null;
        // Continuous-picture focus is set only when the camera lists it.
        boolean autofocusSupported = supportedFocusModes != null ? supportedFocusModes.contains("continuous-picture") : false;
        if (autofocusSupported) {
            parameters.setFocusMode("continuous-picture");
        }

        if (parameters != null) {
            parameters.setPictureFormat(256);
        }

        if (parameters != null) {
            parameters.setJpegQuality(100);
        }

        if (this.camera != null) {
            this.camera.setParameters(parameters);
        }

        // Size selection runs only if a surface size is already known. Preview starts now if a
        // texture exists; otherwise state 2 leaves the start to the surface callbacks.
        this.updatePreviewSize();
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                if (this.camera != null) {
                    this.camera.setPreviewTexture(surfaceTexture);
                }
                if (this.camera != null) {
                    this.camera.startPreview();
                }
            } catch (Exception e) {
            }
            // Becomes 1 even when the camera is null or the start threw.
            this.previewState = 1;
        } else {
            this.previewState = 2;
        }
    }

    // Picks the preview size closest to the view's aspect ratio and height
    public final void updatePreviewSize() {
        // Does nothing until a surface has reported a non-zero width and height.
        if (this.viewWidth != 0 && this.viewHeight != 0) {
            Camera.Parameters supportedParams = camera != null ? this.camera.getParameters() : null;
            List<Camera.Size> supportedSizes = supportedParams != null ? supportedParams.getSupportedPreviewSizes() : null;
            // With no camera, or with sizes that are not an ArrayList, the list is empty, so no
            // size is chosen and nothing is applied.
            ArrayList<Camera.Size> list = supportedSizes instanceof ArrayList ? (ArrayList<Camera.Size>) supportedSizes : null;
            if (list == null) {
                list = new ArrayList<>();
            }
            // View height/width is compared with size width/height. A 1080x1920 view (1.78)
            // accepts a 1920x1080 size (1.78) but rejects 640x480 (1.33). Sizes within 0.1 then
            // compete on how close size.height is to viewHeight.
            double targetRatio = (double) this.viewHeight / (double) this.viewWidth;
            double minDiff = Double.MAX_VALUE;
            Camera.Size optimalSize = null;
            for (Camera.Size size : list) {
                double ratio = (double) size.width / (double) size.height;
                if (Math.abs(ratio - targetRatio) > 0.1) {
                    continue;
                }
                if (Math.abs(size.height - this.viewHeight) < minDiff) {
                    minDiff = Math.abs(size.height - this.viewHeight);
                    optimalSize = size;
                }
            }

            // If no size passes the ratio filter, the height rule alone picks one; because the
            // test is a strict <, ties keep the earlier size.
            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                for (Camera.Size size : list) {
                    if (Math.abs(size.height - this.viewHeight) < minDiff) {
                        minDiff = Math.abs(size.height - this.viewHeight);
                        optimalSize = size;
                    }
                }
            }

            // Parameters are fetched again so only the preview size differs from the camera's
            // current settings.
            Camera.Parameters cameraParams = camera != null ? this.camera.getParameters() : null;
            if (optimalSize != null) {
                if (cameraParams != null) {
                    cameraParams.setPreviewSize(optimalSize.width, optimalSize.height);
                }
                try {
                    if (this.camera != null) {
                        this.camera.setParameters(cameraParams);
                    }
                    // Reached only if setParameters did not throw; it reports the chosen size with
                    // the displayOrientation from the last startCamera.
                    if (this.callback != null) {
                        this.callback.onPreviewSizeSelected(optimalSize.width, optimalSize.height, this.displayOrientation);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
