/*
 * Shows a full-screen camera preview with live face-beauty effects and lets the user adjust and
 * save them. In initView, a Camera1Renderer drives the GLSurfaceView and calls this activity back
 * for surface lifecycle events and for every frame. onDrawFrame passes each frame's NV21 bytes and
 * camera texture to FURenderer and returns the processed texture id. Accelerometer readings are
 * turned into a device orientation and sent to FURenderer. Save persists the settings through
 * BeautyParameterModel, logs an event and finishes, while back restores defaults. With the
 * speed-dating flag set, onDestroy resets TelriNex counters and opens the speed-dating screen.
 */
package com.melvalia.xmeet.face.ui

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.faceunity.nama.FURenderer
import com.faceunity.nama.gles.core.GlUtil
import com.faceunity.nama.ui.BeautyParameterModel
import com.faceunity.nama.ui.ToastUtil
import com.faceunity.nama.utils.BeautyPreference
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.face.renderer.BaseCameraRenderer
import com.melvalia.xmeet.face.renderer.Camera1Renderer
import com.melvalia.xmeet.face.renderer.OnRendererStatusListener
import com.faceunity.nama.utils.CameraUtils
import com.melvalia.xmeet.face.util.ScreenUtils

import d.Ooo.OO.track.BaseTrackData
import app.meet.core.stat.TrackKeys
import app.ui.base.BaseActivity
import app.call.CallSession as CallManager
import app.telrinex.TelriNexManager
import app.obf.core.util.StatusEvent
import app.chat.callback.toast
import app.chat.callback.track
import app.lib.common.util.TrackParams

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import com.faceunity.nama.ui.FaceUnityView
import android.widget.ImageView
import android.widget.TextView

import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

/**
 * Acts as its own renderer listener, accelerometer listener and FURenderer track and debug
 * listener; the track and debug callbacks are left empty.
 */
class MeetNewSkinFaceBeeautyActivity : BaseActivity(), OnRendererStatusListener,
    SensorEventListener, FURenderer.OnTrackStatusChangedListener, FURenderer.OnDebugListener {
    // The views of layout bj.
    private val fu_view get() = findViewById<FaceUnityView>(R.id.fu_view)
    /**
     * Each view property, like fu_view above, is a getter, so findViewById runs again on every
     * access instead of being cached.
     */
    private val gl_surface get() = findViewById<GLSurfaceView>(R.id.gl_surface)
    private val vw_layout get() = findViewById<View>(R.id.vw_layout)
    private val iv_back get() = findViewById<ImageView>(R.id.iv_back)
    private val tv_save get() = findViewById<TextView>(R.id.tv_save)

    companion object {
        private const val IS_SPEED_DATING = "IS_SPEED_DATING"
        fun startActivity(context: Context, isTelriNex: Boolean = false) {
            // While a call channel is active it shows a toast and returns without starting the
            // activity.
            if (CallManager.getInstance().inChannel) {
                ToastUtil.showToast(context, R.string.lm)
                return
            }
            val intent = Intent(context, MeetNewSkinFaceBeeautyActivity::class.java)
            intent.putExtra(IS_SPEED_DATING, isTelriNex)
            context.startActivity(intent)

        }
    }

    /**
     * Read from the launch extra in initView; it picks the save toast text and decides whether
     * onDestroy hands off to the speed-dating screen.
     */
    private var isTelriNex = false

    /**
     * Both renderers are set to null in onDestroy, and every use goes through ?., so callbacks
     * arriving after that do nothing.
     */
    private var cameraRenderer: BaseCameraRenderer? = null
    private var fuRenderer: FURenderer? = null

    override fun getLayoutId(): Int = R.layout.bj

    override fun userEventBus() = true

    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null

    /**
     * Restores the model's default values, so edits that were not saved are dropped when leaving
     * through back.
     */
    private fun close() {
        BeautyParameterModel.recoverToDefValue()
    }

    /**
     * Uses 1 for both the input texture type and the camera facing, and takes the input
     * orientation from CameraUtils for that same facing; auto-save is off, so changes persist only
     * through saveSettings.
     */
    private fun initFURenderer() {
        fuRenderer =
            FURenderer.Builder(this).setInputTextureType(1) //外部输入的图像纹理类型
                .setCameraFacing(1).setInputImageOrientation(
                CameraUtils.getCameraOrientation(1)
            )
                .setIsAutoSave(false).build()
    }

    /**
     *设置初始美颜
     */
    private fun setDefaultBeautyLevel() {
        // Seeds values only when the stored preference reports no user change, so saved
        // customizations are never overwritten; each id gets either 0.5 or 0.
        if (!BeautyPreference.isValueChange()) {
            BeautyParameterModel.setValue(R.id.cp, 0.5f)
            BeautyParameterModel.setValue(R.id.cx, 0.5f)
            BeautyParameterModel.setValue(R.id.dg, 0.5f)
            BeautyParameterModel.setValue(R.id.dh, 0.5f)
            BeautyParameterModel.setValue(R.id.df, 0.5f)
            BeautyParameterModel.setValue(R.id.dd, 0.5f)
            BeautyParameterModel.setValue(R.id.cy, 0.5f)
            BeautyParameterModel.setValue(R.id.dl, 0.5f)
            BeautyParameterModel.setValue(R.id.d0, 0f)
            BeautyParameterModel.setValue(R.id.cz, 0f)
            BeautyParameterModel.setValue(R.id.cu, 0f)
            BeautyParameterModel.setValue(R.id.cw, 0f)
            BeautyParameterModel.setValue(R.id.dc, 0f)
            BeautyParameterModel.setValue(R.id.cv, 0f)
            BeautyParameterModel.setValue(R.id.cs, 0f)
            BeautyParameterModel.setValue(R.id.ct, 0f)
            BeautyParameterModel.setValue(R.id.d6, 0.5f)
            BeautyParameterModel.setValue(R.id.d7, 0.5f)
            BeautyParameterModel.setValue(R.id.di, 0f)
            BeautyParameterModel.setValue(R.id.cr, 0f)
            BeautyParameterModel.setValue(R.id.de, 0.5f)
            BeautyParameterModel.setValue(R.id.db, 0.5f)
            BeautyParameterModel.setValue(R.id.d2, 0.5f)
            BeautyParameterModel.setValue(R.id.d1, 0.5f)
        }
    }

    private fun trackBeautySave() {
        // True if any of the same 24 ids seeded above reports open; || stops at the first one that
        // does.
        var isOpen = (BeautyParameterModel.isOpen(R.id.cp) ||
                BeautyParameterModel.isOpen(R.id.cx) ||
                BeautyParameterModel.isOpen(R.id.dg) ||
                BeautyParameterModel.isOpen(R.id.dh) ||
                BeautyParameterModel.isOpen(R.id.df) ||

                BeautyParameterModel.isOpen(R.id.dd) ||
                BeautyParameterModel.isOpen(R.id.cy) ||
                BeautyParameterModel.isOpen(R.id.dl) ||
                BeautyParameterModel.isOpen(R.id.d0) ||
                BeautyParameterModel.isOpen(R.id.cz) ||

                BeautyParameterModel.isOpen(R.id.cu) ||
                BeautyParameterModel.isOpen(R.id.cw) ||
                BeautyParameterModel.isOpen(R.id.dc) ||
                BeautyParameterModel.isOpen(R.id.cv) ||
                BeautyParameterModel.isOpen(R.id.cs) ||

                BeautyParameterModel.isOpen(R.id.ct) ||
                BeautyParameterModel.isOpen(R.id.d6) ||
                BeautyParameterModel.isOpen(R.id.d7) ||
                BeautyParameterModel.isOpen(R.id.di) ||
                BeautyParameterModel.isOpen(R.id.cr) ||

                BeautyParameterModel.isOpen(R.id.de) ||
                BeautyParameterModel.isOpen(R.id.db) ||
                BeautyParameterModel.isOpen(R.id.d2) ||
                BeautyParameterModel.isOpen(R.id.d1))

        // The save event is sent only when at least one effect is on, so saving with every effect
        // off logs nothing.
        if (isOpen) {
            BaseTrackData().apply {
                operateCode = "t000_Video Effect_set_savesuc"
                statisticsObj = TrackParams.of(TrackKeys.EFFECT, 1)
            }.track()
        }
    }

    override fun initData() {
        setDefaultBeautyLevel()
        // The panel gets the renderer only if initFURenderer has already run; otherwise it stays
        // unbound.
        fuRenderer?.let {
            fu_view.setModuleManager(it)
        }
    }

    override fun initListener() {
        // Tapping this view toggles the panel between VISIBLE and GONE; GONE also frees its layout
        // space.
        vw_layout.setOnClickListener {
            if (fu_view.visibility == View.VISIBLE) {
                fu_view.visibility = View.GONE
            } else {
                fu_view.visibility = View.VISIBLE
            }
        }
        iv_back.setOnClickListener {
            onBackPressed()
        }

        tv_save.setOnClickListener {
            // Settings are saved before trackBeautySave reads the model. finish() does not go
            // through onBackPressed, so close() is not called and the saved values are not reset.
            BeautyParameterModel.saveSettings()
            if (isTelriNex) {
                this@MeetNewSkinFaceBeeautyActivity.toast(R.string.ry)
            } else {
                this@MeetNewSkinFaceBeeautyActivity.toast(R.string.hc)
            }
            trackBeautySave()
            finish()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read first, because the toast text and onDestroy depend on it.
        isTelriNex = intent.getBooleanExtra(IS_SPEED_DATING, false)
        // GLSurfaceView requires the client version to be set before setRenderer, and throws
        // otherwise.
        gl_surface.setEGLContextClientVersion(GlUtil.getSupportGlVersion(this))
        cameraRenderer = Camera1Renderer(this, gl_surface, this)
        gl_surface.setRenderer(cameraRenderer)
        // A frame is drawn only when requestRender is called, not continuously.
        gl_surface.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY


        // sensor stays null on devices without an accelerometer.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        // Builds FURenderer after the camera renderer exists and before cameraRenderer.onCreate().
        initFURenderer()
        cameraRenderer?.onCreate()
    }

    /**
     * Passes the camera facing and orientation to FURenderer so it processes frames to match.
     */
    override fun onCameraChanged(cameraFacing: Int, cameraOrientation: Int) {
        fuRenderer?.onCameraChanged(cameraFacing, cameraOrientation)
    }

    override fun onTrackStatusChanged(type: Int, status: Int) {
    }

    override fun onFpsChanged(fps: Double, callTime: Double) {

    }

    override fun onSurfaceCreated() {
        /**SurfaceCreated 调用是用于释放onSurfaceCreated时上一次的资源*/
        fuRenderer?.onSurfaceDestroyed()
        fuRenderer?.onSurfaceCreated()
    }

    /**
     * Frees FURenderer's GL resources together with the surface, and onSurfaceCreated builds them
     * again.
     */
    override fun onSurfaceDestroy() {
        fuRenderer?.onSurfaceDestroyed()
    }

    override fun onSurfaceChanged(width: Int, height: Int) {

    }

    override fun onDrawFrame(
        cameraNV21Byte: ByteArray?,
        cameraTextureId: Int,
        cameraWidth: Int,
        cameraHeight: Int,
        mvpMatrix: FloatArray?,
        texMatrix: FloatArray?,
        timeStamp: Long
    ): Int {
        // Returns 0 when fuRenderer is null or the call gives null; the camera renderer draws
        // whatever texture id is returned.
        var fuTextureId = 0

        if (fuRenderer != null) {
            fuTextureId = fuRenderer?.onDrawFrameDualInput(
                cameraNV21Byte, cameraTextureId, cameraWidth, cameraHeight
            ) ?: 0
        }
        return fuTextureId

    }

    override fun onBackPressed() {
        // super finishes the activity first, then close() resets any values that were not saved.
        super.onBackPressed()
        close()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onCallIn(event: StatusEvent) {
        // Delivered on the main thread; only status 2 acts, and it is handled like a back press,
        // resetting unsaved values and closing.
        if (event.status == 2) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Full screen and keep-screen-on are applied before super.onCreate, and a show event is
        // tracked each time the activity is created.
        ScreenUtils.fullScreen(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        BaseTrackData().apply {
            operateCode = "f000_Video Effect_set_show"
            statisticsObj = TrackParams.of(TrackKeys.EFFECT, 1)
        }.track()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera renderer before the references are cleared.
        cameraRenderer?.onDestroy()

        fuRenderer = null
        cameraRenderer = null

        // In speed-dating mode it resets the counters, records a match start, then launches the
        // speed-dating screen with "into_pool", using this activity as the context.
        if (isTelriNex) {
            TelriNexManager.getInstance().resetCounters()
            TelriNexManager.getInstance().recordMatchStart()
            LikeNewSkinSpeedDaatingActivity.launch(
                this, "into_pool"
            )
        }
    }

    override fun onPause() {
        super.onPause()
        cameraRenderer?.onPause()
        // Pairs with registration in onResume, so no accelerometer updates arrive while the
        // activity is paused.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Auto-save is turned off again on every resume, on top of the builder setting.
        fuRenderer?.setIsAutoSave(false)
        cameraRenderer?.onResume()
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

            var x = event.values[0]//加速度在X方向的分量值
            var y = event.values[1]//加速度在Y方向的分量值
            var z = event.values[2]//加速度在Z方向的分量值

            var orientation: Int
            // Updates the orientation only when gravity is clearly along x or y. For example,
            // x=9.8, y=0.5 gives orientation 0, while x=0.2, y=-9.8 gives 270. With the device
            // lying flat, |x| and |y| are both at most 3, so no update is sent and the last
            // orientation stays in effect.
            if (abs(x) > 3 || abs(y) > 3) {
                //根据重力方向计算设备朝向
                if (abs(x) > abs(y)) {
                    if (x > 0) {
                        orientation = 0
                    } else {
                        orientation = 180
                    }
                } else {
                    if (y > 0) {
                        orientation = 90
                    } else {
                        orientation = 270
                    }
                }

                fuRenderer?.onDeviceOrientationChanged(orientation)
            }

        }
    }

    /**
     * Accuracy changes are ignored; only the raw values are used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }


}
