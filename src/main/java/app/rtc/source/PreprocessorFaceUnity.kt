package app.rtc.source

import android.content.Context
import com.faceunity.nama.FURenderer
import io.agora.capture.framework.modules.processors.IPreprocessor

/**
 * Puts the camera frames of a video call through the FaceUnity beauty renderer.
 */
class PreprocessorFaceUnity(context: Context) : IPreprocessor {
    val renderer: FURenderer = FURenderer.Builder(context).setInputTextureType(1).setCameraFacing(1).build()

    override fun initPreprocessor() {
        renderer.onSurfaceCreated()
    }

    override fun releasePreprocessor() {
        renderer.onSurfaceDestroyed()
    }
}
