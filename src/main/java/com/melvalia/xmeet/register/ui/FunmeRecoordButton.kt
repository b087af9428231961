/*
 * Draws a circular record-and-play button with four states: 1 ready to record, 2 recording, 3
 * ready to play and 4 playing. Each state picks an icon bitmap for the inflated Lottie view and
 * centres the progress arc on that bitmap. The ring and pulse circles are drawn on the canvas. The
 * calls run in this order: startRecording (1→2, posts progressTicker), then finishRecording (2→3,
 * notifies recordingCallback), then startPlayback (→4, posts delayedResetTask), then stopPlayback
 * (→3). resetState returns the button to 1 from any state. Timing and progress fields are public
 * so that code outside the class can read and update them between redraws.
 */
package com.melvalia.xmeet.register.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import app.util.DeviceInfo
import app.util.logInfo
import app.register.listener.RecordBoundsSupplier
import app.register.listener.RecordProgressTask
import app.register.listener.RecordTimerTask
import com.airbnb.lottie.LottieAnimationView
import com.funme.lite.R
import kotlin.math.abs

class FunmeRecoordButton(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private val basePaint: Paint
    private val progressPaint: Paint
    private val pulsePaint: Paint
    /**
     * Only read here when startPlayback logs it.
     */
    @JvmField var maxPlaySecond: Long = 0L
    private val ring: Paint
    @JvmField var progress = 0f
    @JvmField var startMillis = 0L
    @JvmField val progressTicker = RecordTimerTask(this)
    private val animationView: LottieAnimationView
    /**
     * Assigning through this property also schedules a redraw, whereas the transition methods
     * below write currentState directly and call invalidate themselves where needed.
     */
    var state: Int
        get() = currentState
        set(value) {
            currentState = value
            invalidate()
        }
    /**
     * Any value other than 1 to 4 matches no onDraw branch, so the icon and arcRect keep whatever
     * the previous draw set.
     */
    private var currentState: Int = 1
    @JvmField var pendingState: Int = 1
    @JvmField var secondaryState: Int = 2


    /**
     * Derived in onMeasure from the gap between the view width and the record icon.
     */
    @JvmField var progressStep = 0f

    @JvmField var iconAlpha = 1f
    /**
     * Pixel size of 4dp, subtracted from the ring radius so the ring sits inside the icon bounds.
     */
    private val strokeWidth = DeviceInfo.dpToPx(context, 4f)

    @JvmField var currentRadius: Float

    @JvmField var playingCallback: PlayingCallback? = null
    @JvmField var recordingCallback: RecordingCallback? = null

    @JvmField var lastTickMillis = 0L

    /**
     * Kotlin runs this block before the property initializers below it, so the layout is inflated
     * and animationView found before the bitmaps are loaded.
     */
    init {
        inflate(context, R.layout.pk, this)
        animationView = findViewById(R.id.s5)
    }

    @JvmField var pauseMillis: Long = 0L

    /**
     * Each drawable is converted to a bitmap once, at construction, and that bitmap's size decides
     * both the icon and the arc bounds for its state.
     */
    private val recordIcon = resources.getDrawable(R.drawable.acb).toBitmap()
    private val recordingIcon = resources.getDrawable(R.drawable.acf).toBitmap()
    private val playIcon = resources.getDrawable(R.drawable.acc).toBitmap()
    private val playingIcon = resources.getDrawable(R.drawable.acd).toBitmap()
    /**
     * Created on first use, then overwritten field by field on every onDraw.
     */
    private val arcRect: RectF by lazy(RecordBoundsSupplier(this))


    /**
     * Half the record icon width, for example 60 for a 120 px icon; currentRadius falls back to it
     * on every reset, finish and stop.
     */
    @JvmField val baseRadius = recordIcon.width / 2f

    @JvmField val delayedResetTask: RecordProgressTask

    init {

        currentRadius = baseRadius
        progressPaint = Paint().apply {
            color = resources.getColor(R.color.dr)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DeviceInfo.dpToPx(context, 4f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.dr)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
        pulsePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(R.color.ho)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isAntiAlias = true
        }
        // A FrameLayout skips onDraw by default, so setWillNotDraw(false) is needed for the ring
        // and arc to appear.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setWillNotDraw(false)

        delayedResetTask = RecordProgressTask(this)
    }

    /**
     * Both posted tasks are removed first, so neither can fire after the button is back in state
     * 1.
     */
    fun resetState() {
        removeCallbacks(delayedResetTask)
        removeCallbacks(progressTicker)
        currentState = 1
        progress = 0f
        lastTickMillis = 0L
        startMillis = 0L
        pauseMillis = 0L
        currentRadius = baseRadius
        pendingState = 1
        secondaryState = 2
        iconAlpha = 1f
        invalidate()
    }

    /**
     * Does nothing outside state 2; recordingCallback is told the recording stopped before the
     * ticker is removed.
     */
    fun finishRecording() {
        if (state != 2) return
        currentState = 3
        progress = 0f
        secondaryState = 2
        iconAlpha = 1f
        animationView.alpha = 1f
        currentRadius = baseRadius
        pendingState = 1
        recordingCallback?.onRecordingStopped()
        removeCallbacks(progressTicker)
        invalidate()
    }

    /**
     * Has no state guard, so it restarts playback from any state; the first delayedResetTask run
     * comes 30 ms later.
     */
    fun startPlayback() {
        currentState = 4
        progress = 0f
        startMillis = System.currentTimeMillis()
        logInfo("最大播放时间：$maxPlaySecond")
        postDelayed(delayedResetTask, 30)
    }

    /**
     * Removes delayedResetTask so playback progress stops, and clears the timing fields so a later
     * startPlayback begins from zero.
     */
    fun stopPlayback() {
        currentState = 3
        removeCallbacks(delayedResetTask)
        pauseMillis = 0L
        progress = 0f
        startMillis = 0L
        currentRadius = baseRadius
        pendingState = 1
        invalidate()
    }

    /**
     * Every branch centres arcRect on its bitmap: in a 300 px wide view, a 200 px icon gives left
     * 50 and right 250.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (state) {
            1 -> {
                animationView.alpha = 1f
                animationView.setImageBitmap(recordIcon)
                val left = (width - recordIcon.width) / 2f
                val top = (height - recordIcon.height) / 2f
                arcRect.left = left
                arcRect.right = left + recordIcon.width
                arcRect.top = top
                arcRect.bottom = top + recordIcon.height
            }

            2 -> {
                animationView.alpha = iconAlpha
                animationView.setImageBitmap(recordingIcon)
                val left = (width - recordingIcon.width) / 2f
                val top = (height - recordingIcon.height) / 2f
                arcRect.left = left
                arcRect.right = left + recordingIcon.width
                arcRect.top = top
                arcRect.bottom = top + recordingIcon.height
            }

            3 -> {
                animationView.alpha = 1f
                animationView.setImageBitmap(playIcon)
                val left = (width - playIcon.width) / 2f
                val top = (height - playIcon.height) / 2f

                arcRect.left = left
                arcRect.right = left + playIcon.width
                arcRect.top = top
                arcRect.bottom = top + playIcon.height
            }

            4 -> {
                animationView.alpha = 1f
                animationView.setImageBitmap(playingIcon)
                val left = (width - playingIcon.width) / 2f
                val top = (height - playingIcon.height) / 2f
                arcRect.left = left
                arcRect.right = left + playingIcon.width
                arcRect.top = top
                arcRect.bottom = top + playingIcon.height
            }
        }

        // Drawn before the ring so the ring covers its centre, leaving only the part beyond the
        // ring radius visible as a pulse.
        if (state == 2) {
            canvas.drawCircle(width / 2f, height / 2f, currentRadius, pulsePaint)
        }

        //录制前外边为空心圆，其他状态为实心圆
        if (state == 1) {
            // Same radius in every state, half the record icon width minus strokeWidth (for
            // example 100 − 12 = 88); only stroke versus fill changes.
            ring.style = Paint.Style.STROKE
            canvas.drawCircle(width / 2f, height / 2f, recordIcon.width / 2f - strokeWidth, ring)
        } else {
            ring.style = Paint.Style.FILL
            canvas.drawCircle(width / 2f, height / 2f, recordIcon.width / 2f - strokeWidth, ring)
        }

        // progress is a percentage swept clockwise from 12 o'clock, so 25 gives a 90° arc and 100
        // a full circle.
        canvas.drawArc(arcRect, -90f, progress / 100 * 360, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: width 300 and icon 200 give |50 / 500| × 5 = 0.5.
        progressStep = abs((width - recordIcon.width) / 2f / 500L) * 5
    }

    /**
     * Only starts from state 1, so a second call while recording does not post a second ticker.
     */
    fun startRecording() {
        if (state != 1) return
        currentState = 2
        startMillis = System.currentTimeMillis()
        postDelayed(progressTicker, 30)
    }

    fun setOnPlayingCallback(callback: PlayingCallback) {
        this.playingCallback = callback
    }

    fun setOnRecordingCallback(callback: RecordingCallback) {
        this.recordingCallback = callback
    }

    interface RecordingCallback {
        fun onRecordingTick(durationMs: Long)
        fun onRecordingStopped()
    }

    interface PlayingCallback {
        fun onPlayingTick(currentTimeMillis: Long)
        fun onPlayingFinished()
    }

    /**
     * Matches the initial currentState and the value resetState restores.
     */
    companion object {
        /** The state a new button starts in: ready to record. */
        @JvmField
        val DEFAULT_STATE = 1
    }
}
