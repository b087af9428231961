/*
 * A TextureView that registers itself as its own surface-texture listener and passes surface
 * lifecycle events to the optional PreviewSurfaceListener kept in camera. When the surface becomes
 * available, the view first records its width and height and then forwards them. Size changes are
 * forwarded without touching the stored size, and per-frame updates are ignored. While camera is
 * null, events are dropped, so the listener has to be set before the texture becomes available if
 * it is to receive the first surface.
 */
package com.melvalia.xmeet.camera.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import app.camera.preview.PreviewSurfaceListener;

import kotlin.jvm.internal.Intrinsics;

public final class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public PreviewSurfaceListener camera;
    public int surfaceHeight;
    public int surfaceWidth;

    public final PreviewSurfaceListener getCamera() {
        return this.camera;
    }

    public final void setCamera(PreviewSurfaceListener previewSurfaceListener) {
        this.camera = previewSurfaceListener;
    }

    public CameraTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The view listens to itself, so installing a different SurfaceTextureListener later would
        // cut off all forwarding to camera.
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        // Only the first size is stored here; onSurfaceTextureSizeChanged passes new sizes on but
        // leaves these fields at their initial values.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        PreviewSurfaceListener previewSurfaceListener = this.camera;
        if (previewSurfaceListener != null) {
            previewSurfaceListener.onSurfaceAvailable(surface, this.surfaceWidth, this.surfaceHeight);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        PreviewSurfaceListener previewSurfaceListener = this.camera;
        if (previewSurfaceListener != null) {
            previewSurfaceListener.onSurfaceSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
        PreviewSurfaceListener previewSurfaceListener = this.camera;
        if (previewSurfaceListener != null) {
            previewSurfaceListener.onSurfaceDestroyed(surface);
            return true;
        }
        // Both branches return true, so the TextureView releases the SurfaceTexture after
        // destruction whether or not a listener was set.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        Intrinsics.checkNotNullParameter(surface, "surface");
    }
}
