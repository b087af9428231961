/*
 * Opens the first camera whose facing matches and fixes its preview to the base class's size in
 * NV21. It then cycles three preallocated buffers through the preview callback, so the newest
 * frame lands in cameraNV21Byte without allocating a new array per frame. closeCamera undoes all
 * of this and clears the stored frame.
 */
package com.melvalia.xmeet.face.renderer

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.opengl.GLSurfaceView

/**
 * The camera renderer on the android.hardware.Camera API: opens the camera of the wanted facing,
 * previews at 1280x720 into the renderer's texture and keeps the latest NV21 frame.
 */
@Suppress("DEPRECATION")
class Camera1Renderer(
    activity: Activity,
    glSurfaceView: GLSurfaceView,
    listener: OnRendererStatusListener
) : BaseCameraRenderer(activity, glSurfaceView, listener) {

    private var camera: Camera? = null

    override fun openCamera(cameraFacing: Int) {
        // A repeated onResume with the camera still open does nothing.
        if (camera != null) return
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing != cameraFacing) continue
            val opened = Camera.open(id) ?: return
            this.cameraFacing = cameraFacing
            cameraOrientation = info.orientation
            opened.parameters = opened.parameters.apply {
                setPreviewSize(cameraWidth, cameraHeight)
                previewFormat = ImageFormat.NV21
            }
            camera = opened
            listener.onCameraChanged(cameraFacing, cameraOrientation)
            startPreview()
            return
        }
    }

    override fun startPreview() {
        val opened = camera ?: return
        val texture = surfaceTexture ?: return
        // NV21 uses 12 bits per pixel, so 1280 × 720 × 12 / 8 = 1,382,400 bytes per buffer.
        val size = cameraWidth * cameraHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
        repeat(3) { opened.addCallbackBuffer(ByteArray(size)) }
        opened.setPreviewCallbackWithBuffer { data, cam ->
            cameraNV21Byte = data
            // Hands the buffer back to the camera for refilling; without it, the three buffers run
            // out and callbacks stop.
            cam.addCallbackBuffer(data)
        }
        opened.setPreviewTexture(texture)
        opened.startPreview()
    }

    override fun closeCamera() {
        camera?.let {
            it.stopPreview()
            it.setPreviewCallbackWithBuffer(null)
            it.release()
        }
        camera = null
        cameraNV21Byte = null
    }
}
