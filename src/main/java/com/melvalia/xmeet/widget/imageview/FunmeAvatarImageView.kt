/*
 * Draws a decoration layer over an avatar image: a pendant, taken from pendantConfig's URL, drawn
 * scaled by scaleFactor and centred so it overhangs the view. URLs containing "svga" are parsed
 * into a video item, and a ValueAnimator steps through its frames by writing currentFrame into the
 * SVGA drawable and invalidating. Other URLs load as a bitmap through the image loader. Loading
 * waits for a nonzero size and runs again on each size or pendant change. Detaching stops the
 * animation, silences sounds and releases the drawable, and attaching parses it again. Animator
 * listeners reach the view only through weak references.
 */
package com.melvalia.xmeet.widget.imageview

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.melvalia.xmeet.bean.MeetPendanttConfig
import app.image.AppRequestManager
import app.avatar.AvatarBitmapTarget
import app.avatar.AvatarVideoCallback
import app.common.view.CommonHelpers
import com.bumptech.glide.Glide as ImageLoader
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAParser as SvgaParser
import com.opensource.svgaplayer.SVGAVideoEntity as VideoItem
import java.lang.ref.WeakReference
import java.net.URL
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 用户头像的图层显示, 下面是用户头像 较上层可以放置装饰用的 SVGA 动画、或者静态图片
 */
class FunmeAvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FunmeBuddyImageView(context, attrs, 0) {

  val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  var svgaDrawable: SvgaDrawable? = null
  var pendantConfig: MeetPendanttConfig? = null
  @JvmField
  var staticBitmap: Bitmap? = null
  /**
   * The pendant is drawn this much larger than the view. For a 100 px view, a static pendant is
   * loaded at 132 px and drawn at offset -16, overhanging on every side.
   */
  val scaleFactor = 1.31578f
  var frameAnimator: ValueAnimator? = null
  var startFrame: Int = 0
  var endFrame: Int = 0
  var autoLoop: Boolean = true
  /**
   * When false, applyVideoItem only installs the drawable and no frame animator is started.
   */
  var playOnAttach: Boolean = true
  val endListener = WeakAnimationEndListener(this)//避免循环内存泄漏
  val updateListener = WeakAnimationUpdateListener(this)//避免循环内存泄漏

  /**
   * 避免循环内存泄漏
   */
  class WeakAnimationEndListener(view: FunmeAvatarImageView) : Animator.AnimatorListener {
    // Once the view is collected, this callback and the update callback do nothing.
    val viewRef: WeakReference<FunmeAvatarImageView> = WeakReference(view)

    override fun onAnimationEnd(animation: Animator) {
      viewRef.get()?.let { onFrameAnimationEnd(it, animation) }
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

  }

  class WeakAnimationUpdateListener(view: FunmeAvatarImageView) :
      ValueAnimator.AnimatorUpdateListener {
    val viewRef: WeakReference<FunmeAvatarImageView> = WeakReference(view)

    override fun onAnimationUpdate(animation: ValueAnimator) {
      viewRef.get()?.let { updateFrame(it, animation) }
    }
  }


  companion object {

    const val DEFAULT_START = 0

    // The parse callback's entry (AvatarVideoCallback) into applyVideoItem.
    @JvmStatic
    fun applyVideoItem(item: VideoItem, view: FunmeAvatarImageView) = view.applyVideoItem(item)

    //回调到 Drawable 的方法
    @JvmStatic
    fun updateFrame(view: FunmeAvatarImageView, animation: ValueAnimator) {
      // Writes and invalidates only when the frame number changes, because an integer animator
      // reports the same value over several updates.
      view.svgaDrawable?.let { it ->
        val currentFrameUpdate = animation.animatedValue as Int
        if (it.currentFrame != currentFrameUpdate) {
          it.currentFrame = currentFrameUpdate
          it.view.invalidate()
        }
      }
    }

    @JvmStatic
    fun onFrameAnimationEnd(view: FunmeAvatarImageView, animation: Animator) {
      // Stops the animator (removing its listeners) and pins the drawable on endFrame, so playback
      // rests on the last frame.
      view.stopAnimation(false)
      view.svgaDrawable?.let { it ->
        if (it.currentFrame != view.endFrame) {
          it.currentFrame = view.endFrame
          it.view.invalidate()
        }
      }
    }

  }

  /**
   * 设置动画数据, 需要时从头开始逐帧播放
   */
  fun applyVideoItem(item: VideoItem) {
    item.autoLoop = this.autoLoop
    this.setVideoItem(item)
    svgaDrawable?.scaleType = this.scaleType
    if (playOnAttach) {
      stopAnimation(false)
      svgaDrawable?.let { drawable ->
        drawable.isLooping = false
        drawable.scaleType = this.scaleType
        // Frames run from 0 to frameCount - 1. For example, 30 frames at 20 FPS give a base
        // duration of 30 × 50 = 1500 ms.
        startFrame = max(0, DEFAULT_START)
        endFrame = min(item.frameCount - 1, Integer.MAX_VALUE - 1)
        val ta = ValueAnimator.ofInt(startFrame, endFrame)
        ta.interpolator = LinearInterpolator()
        val frameCount = (endFrame - startFrame + 1)
        var scale = 1.0
        // Reads the global animator duration scale. ValueAnimator multiplies durations by this
        // scale, so dividing by it below makes real playback time match the frame rate. A scale of
        // 0 is replaced by 1; if reflection fails, scale stays 1.
        try {
          val cls = Class.forName("android.animation.ValueAnimator")

          val fromField = cls.getDeclaredMethod("getDurationScale")
          fromField?.let {
            scale = (fromField.invoke(cls) as kotlin.Float).toDouble()
            if (scale == 0.0) {  //ValueAnimator.getDurationScale() 有可能返回零
              try {
                val toField = cls.getDeclaredMethod("setDurationScale", java.lang.Float.TYPE)
                toField?.let {
                  toField.isAccessible = true
                  toField.invoke(cls, 1.0f)
                  scale = 1.0
                }
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }

        ta.duration = (frameCount * (1000 / item.FPS) / scale).toLong()
        // Listeners are attached to each new animator because stopAnimation strips them from the
        // previous one.
        ta.repeatCount = 99999
        //避免循环内存泄漏
        ta.addUpdateListener(updateListener)
        ta.addListener(endListener)
        ta.start()
        frameAnimator = ta
      }
    }
  }

  /**
   * Stops each sprite's sound, releases the video item and drops the drawable. It also clears the
   * view's own image drawable.
   */
  fun releaseDrawable() {
    svgaDrawable?.let { drawable ->
      drawable.isLooping = true
      drawable.videoItem.sprites.forEach { shape ->
        shape.soundId?.let { drawable.videoItem.soundPool?.stop(it.toInt()) }
        shape.soundId = null
      }
      drawable.videoItem.release()
    }
    svgaDrawable = null
    setImageDrawable(null)
  }

  /**
   * 结束动画并停止音效
   *
   * @param cancel 是否隐藏动画画面
   */
  fun stopAnimation(cancel: Boolean) {
    // Listeners are removed after cancelling, so this animator fires no more frame updates into
    // the drawable.
    frameAnimator?.cancel()
    frameAnimator?.removeAllListeners()
    frameAnimator?.removeAllUpdateListeners()
    svgaDrawable?.videoItem?.let { item ->
      item.sprites.forEach { shape ->
        shape.soundId?.let { item.soundPool?.stop(it.toInt()) }
      }
    }
    svgaDrawable?.let {
      // The hidden flag changes, and a redraw happens, only when it differs; cancel = true leaves
      // the frame hidden.
      if (it.hidden != cancel) {
        it.hidden = cancel
        it.view.invalidate()
      }
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The animated pendant released at detach is parsed again; a static one is kept.
    if (pendantConfig?.avatar_pendant_url?.contains("svga") == true) loadPendant()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stopping first hides the frame and silences sounds before the video item is released.
    stopAnimation(true)
    releaseDrawable()
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    try {
      (parent as ViewGroup).let {
        it.clipChildren = false
        it.clipToPadding = false
      }
    } catch (e: Exception) {
      //ignore
    }
    //头像位置确定了, 加载装饰
    loadPendant()
  }

  override fun drawOverlay(canvas: Canvas?) {
    // A static bitmap takes precedence when both a bitmap and an SVGA drawable are set.
    if (staticBitmap != null) {
      canvas?.drawBitmap(staticBitmap!!,
          (width - staticBitmap!!.width) / 2f,
          (height - staticBitmap!!.height) / 2f,
          bitmapPaint)
    }
    else if (svgaDrawable != null) {
      canvas?.save()
      // The translation is applied before the scale, so the enlarged frame is centred; vertically,
      // for height 100 the offset is (100 - 131.578) / 2 ≈ -15.8.
      canvas?.translate(
          CommonHelpers.computeRatio(width, scaleFactor, width.toFloat(), 2f),
          ((height - height * scaleFactor) / 2f))
      canvas?.scale(scaleFactor, scaleFactor)
      svgaDrawable?.let { drawable ->
        if (!drawable.hidden) {
          canvas?.let {
            drawable.drawer.drawFrame(it, drawable.currentFrame, drawable.scaleType)
          }
        }
      }
      canvas?.restore()
    }
  }

  fun loadPendant() {
    // Size is required because the bitmap request size comes from it; onSizeChanged calls this
    // again once the size is known.
    if (width == 0 || height == 0) return
    val url = pendantConfig?.let { it.avatar_pendant_url }
    if (url.isNullOrEmpty()) {
      staticBitmap = null
      svgaDrawable = null
      this.postInvalidate()
    }
    else if (url.contains("svga")) {
      staticBitmap = null
      // The parse callback holds only a weak reference, so a slow parse does not keep a discarded
      // view alive.
      val ref = WeakReference(this)
      SvgaParser(context).let { parser ->
        when (url) {
          else -> {
            // http and https URLs are fetched from the network; any other string is handed to the
            // parser's name-based overload.
            if (url.startsWith("http://") || url.startsWith("https://")) {
              parser.parse(URL(url), AvatarVideoCallback(ref))
            }
            else {
              parser.parse(url, AvatarVideoCallback(ref))
            }
          }
        }
      }
    }
    else {
      if (width == 0 || height == 0) return

      // Switching to a static pendant releases any SVGA drawable and its animator first, so only
      // the bitmap is drawn.
      releaseDrawable()
      stopAnimation(false)
      if (pendantConfig != null && pendantConfig?.let { it.avatar_pendant_url }?.isNotEmpty() == true) {
        // No load is issued for a destroyed activity.
        if (context is Activity && (context as Activity).isDestroyed) return
        (ImageLoader.with(this) as AppRequestManager)
            .asBitmap()
            .load(pendantConfig!!.avatar_pendant_url)
            .override((width * scaleFactor).roundToInt(), (height * scaleFactor).roundToInt())
            .into(AvatarBitmapTarget(this))
      }
      else {
        staticBitmap = null
        this.invalidate()
      }
    }
  }

  fun setPendant(pendant: MeetPendanttConfig?) {
    this.pendantConfig = pendant
    loadPendant()
  }

  fun setVideoItem(videoItem: VideoItem?) {
    if (videoItem != null) {
      // The drawable is bound to this view, so frame updates invalidate it; a null item only
      // clears the image drawable.
      svgaDrawable = SvgaDrawable(videoItem, view = this)
    }
    else {
      this.setImageDrawable(null)
    }
  }

}
