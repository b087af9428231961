/*
 * Draws a shimmer placeholder: a rectangle, or a circle as tall as the bounds, filled with an 80
 * dp horizontal gradient band. An ObjectAnimator slides the band across by translating the
 * shader's local matrix. setBounds builds the shader and animator for the new size and starts
 * them, so draw depends on setBounds having run first. The animator then calls setAnimX on each
 * frame, which invalidates the drawable and triggers a redraw.
 */
package com.melvalia.xmeet.widget.imageview

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.util.dpIntToPx
import lib.app.ui.util.common.logInfoTagged

class FlashingDrawable(val circular: Boolean) : Drawable(), Animatable {

  private var animX = 0f

  // Called by ObjectAnimator through the "animX" property name
  @Keep fun setAnimX(value: Float) {
    animX = value
    invalidateSelf()
  }

  val shaderMatrix = Matrix()
  val paint = Paint()
  var viewWidth = 0f
  var viewHeight = 0f
  var animator: ObjectAnimator? = null
  /**
   * Band width. The animation starts one band left of the bounds and ends one band right of them,
   * so the highlight fully enters and leaves.
   */
  val gradientWidth = 80.dpIntToPx.toFloat()
  val gradientStops = floatArrayOf(0f, .5f, 1f)
  val gradientColors = intArrayOf(
      Color.parseColor("#EAECF2"),
      Color.WHITE,
      Color.parseColor("#EAECF2")
  )

  /**
   * Before setBounds has run, paint.shader is null and this cast throws.
   */
  override fun draw(canvas: Canvas) {
    shaderMatrix.setTranslate(animX, 0f)
    (paint.shader as LinearGradient).setLocalMatrix(shaderMatrix)
    if (circular) {
      // The circle sits in the square of side viewHeight at the left edge; the width is ignored.
      canvas.drawCircle(viewHeight/2f, viewHeight/2f, viewHeight/2f, paint)
    }
    else {
      canvas.drawRect(0f, 0f, viewWidth, viewHeight, paint)
    }
  }

  override fun isRunning(): Boolean {
    return animator?.isRunning == true
  }

  override fun setAlpha(alpha: Int) {

  }

  override fun setColorFilter(colorFilter: ColorFilter?) {

  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  /**
   * Each bounds change cancels the old animator and builds a new animator and shader. For example,
   * with right = 200 and an 80 px band, animX runs from -80 to 280 in 1250 ms and restarts
   * forever.
   */
  override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
    super.setBounds(left, top, right, bottom)
    viewWidth = right.toFloat()
    viewHeight = bottom.toFloat()
    animator?.cancel()
    animator = ObjectAnimator.ofFloat(this, "animX", -gradientWidth, viewWidth + gradientWidth)
    animator?.duration = 1250
    animator?.repeatCount = ObjectAnimator.INFINITE;
    animator?.repeatMode = ObjectAnimator.RESTART
    // CLAMP extends the edge colour beyond the band, so everything outside the moving highlight
    // keeps that colour.
    paint.shader = LinearGradient(0f, viewHeight, gradientWidth, viewHeight, gradientColors, gradientStops,
        Shader.TileMode.CLAMP)
    paint.shader.setLocalMatrix(shaderMatrix)
    start()
  }

  override fun start() {
    logInfoTagged(this, "FlashingDrawable", "开始")
    // This guard lets start be called repeatedly; before setBounds the animator is null and
    // nothing happens.
    if (animator?.isRunning == true) return
    animator?.start()
  }

  override fun stop() {
    logInfoTagged(this, "FlashingDrawable", "结束")
    animator?.cancel()
  }
}
