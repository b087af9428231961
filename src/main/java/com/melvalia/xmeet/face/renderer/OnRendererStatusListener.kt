package com.melvalia.xmeet.face.renderer

/**
 * What a camera renderer tells its screen: the GL surface's life, each camera frame to process
 * (the returned texture is drawn) and a change of camera.
 */
interface OnRendererStatusListener {
    fun onSurfaceCreated()

    fun onSurfaceChanged(width: Int, height: Int)

    /** Returns the texture to draw for this frame; 0 draws the camera texture unchanged. */
    fun onDrawFrame(
        cameraNV21Byte: ByteArray?,
        cameraTextureId: Int,
        cameraWidth: Int,
        cameraHeight: Int,
        mvpMatrix: FloatArray?,
        texMatrix: FloatArray?,
        timeStamp: Long
    ): Int

    fun onSurfaceDestroy()

    fun onCameraChanged(cameraFacing: Int, cameraOrientation: Int)
}
