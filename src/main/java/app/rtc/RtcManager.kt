/*
 * Wraps an RTC engine for one-to-one audio calls and for video chats whose camera frames come from
 * an external capture manager and may pass through a face-beauty renderer. init stores the context
 * and app id in companion statics that both engine factories read, so it must run first.
 * createEngineWithHandler also picks up the renderer and the sensor service that startPreview and
 * release later use. startPreview registers this object for accelerometer events, which feed the
 * renderer's device orientation. Peers exchange a video quality code as a small JSON stream
 * message: setEventHandlerWithId sends it and processFrame parses it.
 */
package app.rtc

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import app.rtc.source.CustomVideoSource
import app.rtc.source.PreprocessorFaceUnity
import com.faceunity.nama.FURenderer
import com.faceunity.nama.utils.CameraUtils
import com.faceunity.nama.utils.ThreadHelper
import io.agora.capture.video.camera.CameraVideoManager
import io.agora.rtc.Constants
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import kotlin.math.abs
import org.json.JSONObject
import unnamed.DebugConfig

/**
 * Rtc会话服务
 **/

class RtcManager : EngineProvider, SensorEventListener {
    /**
     * Public and nullable; every use in this class goes through ?. or a null check, so a missing
     * manager skips the camera steps instead of throwing.
     */
    @JvmField var cameraManager: CameraVideoManager? = null
    /**
     * Set only by createEngineWithHandler from a PreprocessorFaceUnity preprocessor and cleared by
     * release; onSensorChanged and stopPreview forward to it when present.
     */
    private var renderer: FURenderer? = null
    /**
     * Fetched in createEngineWithHandler; startPreview registers on it and release unregisters, so
     * while it is null neither step happens.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Shared by the initial encoder configuration, the camera frame rate and the SD case of
     * setEventHandler.
     */
    private var frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24
    private var orientationMode: VideoEncoderConfiguration.ORIENTATION_MODE =
        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
    /**
     * Toggled between 1 and 0 by stopPreview and passed to the renderer as the camera facing.
     */
    private var cameraFacing = 1
    override fun getCaptureMgr(): CameraVideoManager? = cameraManager

    override fun init(context: Context, appId: String) {
        if (DebugConfig.debug) {
            Log.d("agore", "初始化音视频聊天:" + appId)
        }
        // Stored statically because createEngine and createEngineWithHandler read these rather
        // than taking them as parameters.
        appContext = context
        RtcManager.appId = appId
        // Camera setup runs on the helper thread, so it can still be running after init returns.
        ThreadHelper.getInstance().execute(InitCameraTask(context, this))
    }

    /**
     * 创建本地视图
     */
    override fun createTextureView(context: Context, engine: RtcEngine): TextureView {
        if (DebugConfig.debug) {
            Log.d("agore", "创建本地视图")
        }
        val renderView = RtcEngine.CreateTextureView(context)
        // With no camera manager the view is returned without being bound as the local preview.
        cameraManager?.setLocalPreview(renderView)
        return renderView
    }

    /**
     * 解析收到的声网消息中的视频质量
     *
     * @param msg
     */
    override fun processFrame(msg: ByteArray): CaptureResult? {
        // If parsing fails below, value stays as CaptureResult sets it.
        val result = CaptureResult()
        var strMsg = String(msg, Charsets.UTF_8)
        if (DebugConfig.debug) {
            Log.d("agore", "收到声网消息" + strMsg)
        }
        // Every bracket becomes a brace, so a payload like ["videoQuality":1] parses as
        // {"videoQuality":1} and yields 1; brackets inside string values are rewritten too.
        strMsg = strMsg.replace("[", "{").replace("]", "}")
        // Malformed JSON or a missing or non-integer videoQuality key throws here and is
        // swallowed, so a result is still returned.
        try {
            val json = JSONObject(strMsg)
            result.value = json.getInt("videoQuality")
        } catch (ignored: Exception) {
        }
        return result
    }

    /**
     * 获取渲染器
     *
     * @return
     */
    override fun getRenderer(): FURenderer? {
        return renderer
    }

    override fun setEventHandlerWithId(engine: RtcEngine, uid: Int, quality: VideoQuality) {
        // For HD this builds {"videoQuality":1}, the form processFrame reads back.
        val content = "{\"videoQuality\":" + quality.code + "}"
        // The uid goes in as sendStreamMessage's first argument; the bytes are UTF-8, matching the
        // decoding in processFrame.
        engine.sendStreamMessage(uid, content.toByteArray(Charsets.UTF_8))
    }

    /**
     * 创建一个引擎
     */
    override fun createEngine(handler: EngineEventHandler): RtcEngine? {
        if (DebugConfig.debug) {
            Log.d("agore", "开始创建一对一通话")
        }
        // Returns null only when RtcEngine.create throws; if a later setup call throws, the
        // created engine is returned without the rest of its setup.
        var rtcEngine: RtcEngine? = null
        try {
            rtcEngine = RtcEngine.create(appContext, appId, handler)
            // Communication profile with audio only; video is not enabled on this path.
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
            rtcEngine.enableAudio()
        } catch (e: Exception) {
            if (DebugConfig.debug) {
                Log.e("agore", "创建一对一通话失败,异常：$e")
            }
        }
        return rtcEngine
    }

    override fun release() {
        if (renderer != null) {
            // Surface teardown is queued on the renderer before the field is cleared, after which
            // onSensorChanged and stopPreview no longer reach it.
            renderer!!.queueEvent(SurfaceDestroyedTask(this))
            renderer = null
        }
        if (cameraManager != null) {
            // The camera manager itself is kept, so a later startPreview can restart capture.
            cameraManager!!.stopCapture()
        }
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
    }

    /**
     * Sets the global flag that gates every log call in this class; nothing else changes.
     */
    override fun enableBeauty(enable: Boolean) {
        if (DebugConfig.debug) {
            Log.d("agore", "是否室debug模式:$enable")
        }
        DebugConfig.debug = enable
    }

    override fun createEngineWithHandler(handler: EngineEventHandler): RtcEngine? {
        if (DebugConfig.debug) {
            Log.d("agore", "开始创建视频聊天")
        }
        var rtcEngine: RtcEngine? = null
        try {
            rtcEngine = RtcEngine.create(appContext, appId, handler)
            // Live broadcasting in the broadcaster role, so this side publishes its own stream.
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            // Encodes 640x360 at frameRate with standard bitrate and fixed portrait orientation;
            // setEventHandler can later replace this configuration.
            val configuration = VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360, frameRate,
                VideoEncoderConfiguration.STANDARD_BITRATE, orientationMode
            )
            val configResult = rtcEngine.setVideoEncoderConfiguration(configuration)
            if (DebugConfig.debug) {
                Log.d("agore", "设置视频参数结果 $configResult")
            }
            rtcEngine.enableAudio()
            rtcEngine.enableVideo()
            // The cast yields null if cameraManager is null or its preprocessor is another type;
            // renderer then stays null and the remaining setup still runs.
            val filter = cameraManager?.preprocessor as? PreprocessorFaceUnity
            renderer = filter?.renderer
            // A sensor manager is obtained only when appContext is set; without one, startPreview
            // registers nothing.
            sensorManager =
                if (appContext != null) appContext!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager? else null
            rtcEngine.setEnableSpeakerphone(true)
            // Capture is asked for 1280x720 at the encoder's frame rate, with facing 0 and mirror
            // mode 0.
            cameraManager?.setPictureSize(1280, 720)
            cameraManager?.setFrameRate(frameRate.value)
            cameraManager?.setFacing(0)
            cameraManager?.setLocalPreviewMirror(0)
            // Frames reach the engine through CustomVideoSource rather than through the engine's
            // own capture.
            rtcEngine.setVideoSource(CustomVideoSource())
        } catch (e: Exception) {
            if (DebugConfig.debug) {
                Log.d("agore", "创建视频聊天失败")
            }
        }
        // As in createEngine, the result is null only when create itself throws.
        return rtcEngine
    }

    override fun stopPreview() {
        // Switches the camera; cameraFacing starts at 1, so successive calls alternate it 1, 0, 1,
        // and the renderer is given the new facing and that camera's orientation.
        cameraManager?.switchCamera()
        cameraFacing = 1 - cameraFacing
        renderer?.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing))
    }

    /**
     * 创建远程视图
     */
    override fun createSurfaceView(
        context: Context,
        engine: RtcEngine,
        uid: Int
    ): SurfaceView {
        if (DebugConfig.debug) {
            Log.d("agore", "创建视图，并绑定到 uid:$uid")
        }
        val renderView = RtcEngine.CreateRendererView(context)
        // Hidden render mode fills the view and crops overflow; the canvas binds the view to the
        // remote user with this uid.
        engine.setupRemoteVideo(VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, uid))
        return renderView
    }

    /**
     * 加入频道
     *
     * @param channelName 频道名
     * @param token       声网服务器的token
     * @return engine
     */
    override fun joinChannel(engine: RtcEngine, channelName: String, token: String): RtcEngine {
        if (DebugConfig.debug) {
            Log.d("agore", "加入频段:$channelName")
        }
        // The optional info string is fixed, and uid 0 lets the engine assign one.
        engine.joinChannel(token, channelName, "Extra Optional Data", 0)
        return engine
    }

    // 根据重力方向更新渲染器的设备方向
    override fun onSensorChanged(event: SensorEvent?) {
        // The event must be non-null; only accelerometer readings are used.
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val xValue = event.values[0]
            val yValue = event.values[1]
            val zValue = event.values[2]
            // Readings within 3 on both x and y, as when the phone lies flat, leave the
            // orientation unchanged.
            if (abs(xValue) > 3 || abs(yValue) > 3) {
                var direction = 0
                // The dominant axis picks the angle: x=9.8, y=0.5 gives 0; x=-9.8 gives 180; x=1,
                // y=-8 gives 270. Equal magnitudes fall to the y branch.
                if (abs(xValue) > abs(yValue)) {
                    if (xValue > 0) {
                        direction = 0
                        if (renderer != null) {
                            renderer!!.onDeviceOrientationChanged(direction)
                        }
                    } else if (xValue < 0) {
                        direction = 180
                        if (renderer != null) {
                            renderer!!.onDeviceOrientationChanged(direction)
                        }
                    }
                } else {
                    if (yValue > 0) {
                        direction = 90
                        if (renderer != null) {
                            renderer!!.onDeviceOrientationChanged(direction)
                        }
                    } else if (yValue < 0) {
                        direction = 270
                        if (renderer != null) {
                            renderer!!.onDeviceOrientationChanged(direction)
                        }
                    }
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun setEventHandler(engine: RtcEngine, quality: VideoQuality) {
        if (DebugConfig.debug) {
            Log.d("agore", "调整自己的编码分辨率 " + quality.label)
        }
        val configuration = VideoEncoderConfiguration(
            quality.dimensions,
            if (quality === VideoQuality.SD) frameRate else VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
            VideoEncoderConfiguration.STANDARD_BITRATE, orientationMode
        )
        val ret = engine.setVideoEncoderConfiguration(configuration)
        if (DebugConfig.debug) {
            Log.d("agore", "调整自己的编码分辨率 $ret")
        }
    }

    override fun startPreview() {
        // Relies on createEngineWithHandler having run, since sensorManager and renderer are set
        // there.
        val accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
        if (renderer != null) {
            // Surface setup is queued on the renderer, paired with the SurfaceDestroyedTask that
            // release queues.
            renderer!!.queueEvent(SurfaceCreatedTask(this))
            renderer!!.setIsAutoSave(true)
        }
        if (cameraManager != null) {
            cameraManager!!.startCapture()
        }
    }

    companion object {
        private val instanceLazy = lazy { RtcManager() }
        /**
         * instance and getInstance return the same lazily created object; Java sees the first as
         * engineProvider() typed as the interface and the second as the concrete class.
         */
        @get:JvmName("engineProvider")
        val instance: EngineProvider
            get() = instanceLazy.value

        @JvmStatic
        fun getInstance(): RtcManager = instanceLazy.value

        /**
         * Holds whatever Context init received for as long as the process lives.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField var appContext: Context? = null
        var appId = ""

        private val fullHdDimensions = VideoEncoderConfiguration.VideoDimensions(1920, 1080)
        private val qhdDimensions = VideoEncoderConfiguration.VideoDimensions(2560, 1440)
    }
}
