/*
 * A NestedScrollView that enlarges one inner view, looked up by R.id.zw, while the user drags down
 * from the top, then starts a float animation back toward zero on release. onFinishInflate finds
 * that view and registers this view as its own touch listener. onTouch caches the target's
 * measured size on first touch, turns downward drag distance into stretch calls, and uses the
 * stretching flag to link ACTION_MOVE with ACTION_UP.
 */
package com.melvalia.xmeet.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.widget.NestedScrollView
import app.meet.box.ui.BounceScrollUpdateListener
import com.funme.lite.R

class LikeBounceScrrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs, 0), View.OnTouchListener {
    private val unsetValue = -2147483648f

    private var stretching = false

    private var touchStartY = unsetValue

    private var targetView: View? = null
    private var originalWidth = 0
    private var originalHeight = 0
    private var maxStretch = 0f

    companion object {
        const val STATE_IDLE = 0
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        overScrollMode = OVER_SCROLL_NEVER
        if (getChildAt(0) != null) {
            val zGroup = (getChildAt(0) as ViewGroup)
            if (zGroup.getChildAt(0) != null) {
                targetView = findViewById(R.id.zw)
                setOnTouchListener(this)
            }
        }
    }

    /**
     * 拉伸控件尺寸，使其产生拉伸效果
     *
     * @param delta px
     */
    fun stretch(delta: Float) {
        if (delta <= 0) return
        // The stretch is capped at maxStretch; with an original height of 400 px the cap is 300
        // px.
        val deltaValue = if (delta > maxStretch) maxStretch else delta

        if (originalHeight > 0 && originalWidth > 0) {
            val stretchLP = targetView!!.layoutParams
            // With a 200x100 target and a delta of 40, the width becomes 240 and the height 120,
            // so the aspect ratio is kept.
            stretchLP.width = (originalWidth + deltaValue).toInt()
            // 等比例放大高度
            stretchLP.height = ((deltaValue + originalWidth) / originalWidth * originalHeight).toInt()
            // 扩充的是高和宽，所以，左右边也应该增加，否者拉伸之后不是中间对称，而是居右了
            val margin = (stretchLP as ViewGroup.MarginLayoutParams)
            // A quarter of the added width is taken off each side, so 40 extra px gives -10 per
            // side; the cast throws unless the parent supplies MarginLayoutParams.
            margin.setMargins(
                -(stretchLP.width - originalWidth) / 4, 0, -(stretchLP.width - originalWidth) / 4, 0
            )
            targetView!!.layoutParams = stretchLP
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // 记录目标视图的原始尺寸
        if (originalHeight <= 0 || originalWidth <= 0) {
            // Sizes are read on the first touch, once layout has run; if they are still 0, every
            // later event reads them again.
            originalWidth = targetView!!.measuredWidth
            originalHeight = targetView!!.measuredHeight
            maxStretch = originalHeight * 3 / 4.0f
        }

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (!stretching && scrollY == 0) {
                    /**
                     * 如果没在拉伸，且scrollY已经是初始位置，也就是最顶部，那么记录起始位置，准备拉伸图片。
                     */
                    touchStartY = event.y
                } else {
                    // 不在顶部的位置，不处理，防止错乱
                    if (!stretching) return false
                }
                // On the first move at the top, touchStartY was just set to event.y, so deltaY is
                // 0 and stretch returns at once; later moves keep that start point.
                var deltaY = (event.y - touchStartY).toInt()
                if (deltaY < 0) {
                    /**
                     * 当用户在最上面，先下拉出现拉伸图片后，手指又向上滑动页面失去拉伸，
                     * 所以恢复拉伸标记，重新记录位置
                     */
                    stretching = false
                    return false
                }

                stretching = true
                stretch(deltaY.toFloat())
                // Consuming the move stops the scroll view from scrolling while the view is
                // stretched.
                return true
            }
            /**
             * 只有在拉伸的时候才处理ACTION_UP
             */
            MotionEvent.ACTION_UP -> if (stretching) {
                // 执行一个回弹动画
                val deltaH = targetView!!.measuredWidth - originalWidth
                val temp = deltaH.toFloat()
                // The duration is 0.45 ms per extra pixel of width, so 40 px gives 18 ms.
                val animator = ObjectAnimator.ofFloat(temp, 0f).setDuration((temp * 0.45).toLong())
                animator.addUpdateListener(BounceScrollUpdateListener(this))
                animator.interpolator = AccelerateInterpolator()
                animator.start()
                stretching = false
            }
            else -> {}
        }
        return false
    }
}
