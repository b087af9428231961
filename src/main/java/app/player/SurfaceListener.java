/*
 * Ties the TextureView's surface lifecycle to the player. An available surface is stored and, if
 * start has already run, used to prepare. Size changes refit the video, and destruction resets
 * playback and releases the texture.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.util.LogPrinter;

/**
 * surface部分回调监听
 *
 */
public final class SurfaceListener implements TextureView.SurfaceTextureListener {

    public final VideoView owner;

    public SurfaceListener(VideoView owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        owner.surfaceTexture = surface;

        // start() defers prepare while no surface exists, so a playing status here means that
        // deferred prepare must happen now.
        if (owner.getStatus() == 2) {
            if (!owner.prepare()) {
                owner.reset();
            }
        }

        owner.viewWidth = width;
        owner.viewHeight = height;
        VideoView.applyAspectFit(owner);
        LogPrinter.Companion.logInfo("xxplay","SurfaceTexture可用");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        owner.reset();
        try {
            SurfaceTexture s = owner.surfaceTexture;
            if (s != null) {
                s.release();
            }
        } catch (Exception e) {
            // Ignore
        }
        owner.surfaceTexture = null;
        // Returning false tells the TextureView that this code releases the texture, which the
        // block above does.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        owner.viewWidth = width;
        owner.viewHeight = height;
        VideoView.applyAspectFit(owner);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
