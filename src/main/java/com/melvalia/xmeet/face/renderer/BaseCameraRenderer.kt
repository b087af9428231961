/*
 * Drives a camera preview through a GL surface, with all camera and GL work on the GL thread.
 * onResume resumes the view and queues openCamera there. onSurfaceCreated builds the external
 * texture, its SurfaceTexture and two shader programs, then calls startPreview. startPreview is
 * documented to start only once both camera and texture exist, so the preview begins from
 * whichever of those two steps comes second. Each camera frame requests a render; onDrawFrame
 * latches it, passes the frame bytes, ids and matrices to the listener, and draws the texture the
 * listener returns. onPause queues camera close and GL release ahead of the view's own pause.
 */
package com.melvalia.xmeet.face.renderer

import android.app.Activity
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * A GLSurfaceView renderer fed by a camera: the camera's preview goes into an external texture,
 * each frame is handed to [listener] with its NV21 bytes, and the texture the listener returns is
 * drawn full screen. Subclasses open and close the camera.
 */
abstract class BaseCameraRenderer(
    protected val activity: Activity,
    protected val glSurfaceView: GLSurfaceView,
    protected val listener: OnRendererStatusListener
) : GLSurfaceView.Renderer {

    /** Front camera, as Camera.CameraInfo.CAMERA_FACING_FRONT. */
    protected var cameraFacing = 1
    /**
     * Degrees; Camera1Renderer replaces it with the opened camera's orientation.
     */
    protected var cameraOrientation = 270
    /**
     * Preview size asked of the camera and reported to the listener each frame; Camera1Renderer
     * also sizes its NV21 buffers from it.
     */
    protected var cameraWidth = 1280
    protected var cameraHeight = 720
    protected var cameraTextureId = 0
    protected var surfaceTexture: SurfaceTexture? = null

    /**
     * Written by the subclass's preview callback and read in onDrawFrame on the GL thread, so
     * volatile lets the reader see the latest array.
     */
    @Volatile
    protected var cameraNV21Byte: ByteArray? = null

    /**
     * getTransformMatrix overwrites texMatrix every frame; mvpMatrix is set to identity here and
     * is not changed in this class.
     */
    private val texMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private val mvpMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    /**
     * 0 means not built yet or already released; draw skips a 0 program.
     */
    private var oesProgram = 0
    private var texProgram = 0

    fun onCreate() {
    }

    fun onResume() {
        glSurfaceView.onResume()
        // Queued rather than called directly so that opening runs on the same thread as
        // onSurfaceCreated and onDrawFrame, in order with them.
        glSurfaceView.queueEvent { openCamera(cameraFacing) }
    }

    fun onPause() {
        // Close and release are queued before glSurfaceView.onPause so that they run on the GL
        // thread ahead of the pause.
        glSurfaceView.queueEvent {
            closeCamera()
            releaseGl()
            listener.onSurfaceDestroy()
        }
        glSurfaceView.onPause()
    }

    fun onDestroy() {
    }

    protected abstract fun openCamera(cameraFacing: Int)

    protected abstract fun closeCamera()

    /** Starts the preview into [surfaceTexture] once both camera and texture exist. */
    protected abstract fun startPreview()

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // Runs again after every pause, because releaseGl zeroed the texture and program ids.
        cameraTextureId = createExternalTexture()
        surfaceTexture = SurfaceTexture(cameraTextureId).also {
            // A new camera frame wakes the render loop; this is what drives drawing when the view
            // renders only on request.
            it.setOnFrameAvailableListener { glSurfaceView.requestRender() }
        }
        oesProgram = createProgram(true)
        texProgram = createProgram(false)
        // Covers the case where the camera opened before this texture existed.
        startPreview()
        listener.onSurfaceCreated()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        listener.onSurfaceChanged(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // Null between releaseGl and the next onSurfaceCreated, so no frame is drawn then.
        val texture = surfaceTexture ?: return
        // Latches the newest camera frame into cameraTextureId; the matrix read next belongs to
        // that frame.
        texture.updateTexImage()
        texture.getTransformMatrix(texMatrix)
        // cameraNV21Byte is null until the first preview callback.
        val drawTexture = listener.onDrawFrame(
            cameraNV21Byte, cameraTextureId, cameraWidth, cameraHeight, mvpMatrix, texMatrix,
            texture.timestamp
        )
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // The camera texture is drawn through the external-OES program when the listener returns
        // 0, a negative value or the camera's own id. Any other id, such as 5, is drawn as a plain
        // 2D texture.
        if (drawTexture <= 0 || drawTexture == cameraTextureId) {
            draw(oesProgram, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, cameraTextureId)
        } else {
            draw(texProgram, GLES20.GL_TEXTURE_2D, drawTexture)
        }
    }

    /**
     * Zeroing each id makes a repeated release a no-op and lets onSurfaceCreated build everything
     * again.
     */
    private fun releaseGl() {
        surfaceTexture?.release()
        surfaceTexture = null
        if (cameraTextureId != 0) GLES20.glDeleteTextures(1, intArrayOf(cameraTextureId), 0)
        cameraTextureId = 0
        if (oesProgram != 0) GLES20.glDeleteProgram(oesProgram)
        if (texProgram != 0) GLES20.glDeleteProgram(texProgram)
        oesProgram = 0
        texProgram = 0
    }

    /**
     * SurfaceTexture can only write into a GL_TEXTURE_EXTERNAL_OES texture, and such textures
     * accept only clamp-to-edge wrapping, which is why these parameters are used.
     */
    private fun createExternalTexture(): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0])
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        return ids[0]
    }

    /**
     * The two fragment shaders differ only in the extension line and the sampler type. Both use
     * the same vertex shader.
     */
    private fun createProgram(external: Boolean): Int {
        val fragment = (if (external) "#extension GL_OES_EGL_image_external : require\n" else "") +
            "precision mediump float;\nvarying vec2 vTex;\n" +
            "uniform " + (if (external) "samplerExternalOES" else "sampler2D") + " sTex;\n" +
            "void main() { gl_FragColor = texture2D(sTex, vTex); }\n"
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragment))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun compile(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    /**
     * The sampler uniform is never set, so it keeps its default unit 0, which is why the texture
     * is bound to GL_TEXTURE0.
     */
    private fun draw(program: Int, target: Int, textureId: Int) {
        if (program == 0) return
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, textureId)
        val position = GLES20.glGetAttribLocation(program, "aPos")
        val coord = GLES20.glGetAttribLocation(program, "aTex")
        // These uniform and attribute names must match VERTEX_SHADER.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
        GLES20.glEnableVertexAttribArray(position)
        // Stride 0 means the data is tightly packed, two floats per vertex.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, VERTICES)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS)
        // The four vertices as a triangle strip cover the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
        GLES20.glBindTexture(target, 0)
    }

    companion object {
        /**
         * aTex receives two components, so z defaults to 0 and w to 1; that lets the translation
         * part of uTexMatrix take effect.
         */
        private const val VERTEX_SHADER =
            "uniform mat4 uMvp;\nuniform mat4 uTexMatrix;\nattribute vec4 aPos;\nattribute vec4 aTex;\n" +
                "varying vec2 vTex;\n" +
                "void main() { gl_Position = uMvp * aPos; vTex = (uTexMatrix * aTex).xy; }\n"

        /**
         * Corners in strip order: bottom-left, bottom-right, top-left, top-right. TEX_COORDS maps
         * the same corners to the 0..1 range.
         */
        private val VERTICES = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val TEX_COORDS = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)

        /**
         * A direct buffer in native order is needed for client-side vertex arrays. Eight floats
         * take 32 bytes, and position(0) rewinds the buffer after put so GL reads from the start.
         */
        private fun floatBuffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
                .apply { put(values).position(0) }
    }
}
