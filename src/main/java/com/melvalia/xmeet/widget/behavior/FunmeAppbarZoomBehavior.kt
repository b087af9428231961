/*
 * Makes an AppBarLayout stretch when the user drags down at its resting position. During touch
 * nested scrolling, downward drags add up in stretchOffset. That value scales the banner found at
 * layout and pushes the bar's bottom down by half of the banner's extra height. Upward drags while
 * stretched are consumed and shrink the bar back before normal scrolling resumes. onLayoutChild
 * must run first to record the resting height and the banner; onStartNestedScroll arms the
 * spring-back, a fast fling disarms it, and onStopNestedScroll either animates the scale back to 1
 * or snaps it there.
 */
package com.melvalia.xmeet.widget.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.funme.lite.R
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.Banner
import app.widget.behavior.AppBarZoomAnimListener

class FunmeAppbarZoomBehavior(context: Context, attrs: AttributeSet) :
    AppBarLayout.Behavior(context, attrs) {

    /**
     * Pulls add to this value and pushes subtract from it. It can drop below zero, but the scale
     * derived from it is clamped to 1, so the bar never shrinks below its resting height.
     */
    var stretchOffset = 0f
    var appBarHeight = 0
    var bannerScale = 0f
    var targetBottom = 0
    var bannerHeight = 0

    /**
     * 最大拉伸距离
     */
    val maxStretch = 500f

    var bannerView: Banner<*, *>? = null

    /**
     * 恢复动画
     */
    var restoreAnimator: ValueAnimator? = null

    /**
     * 是否允许走回弹动画
     * (即在onStopNestedScroll中判断是否要回弹)
     */
    var allowZoom: Boolean = false

    /**
     * Maps the drag to a linear scale. With maxStretch 500, a total pull of 100 px gives scale
     * 1.2; a 400 px banner then lengthens the bar by 0.2 × 200 = 40 px. The cap keeps the scale at
     * 2 or below.
     */
    fun applyStretch(child: AppBarLayout, dy: Int) {
        //本次需要拉伸的距离
        stretchOffset += -dy

        //限制拉伸最大距离
        if (stretchOffset > maxStretch) {
            stretchOffset = maxStretch
        }

        //设置Banner缩放,最小为1
        var scale = (1 + stretchOffset / maxStretch)
        scale = if (1 < scale) {
            scale
        } else {
            1f
        }

        bannerScale = scale

        // Needs bannerView from onLayoutChild, otherwise the !! throws; both callers check it for
        // null first.
        ViewCompat.setScaleX(bannerView!!, scale)
        ViewCompat.setScaleY(bannerView!!, this.bannerScale)

        //修改AppbarLayout大小
        targetBottom = appBarHeight + ((bannerScale - 1) * (bannerHeight / 2)).toInt()

        //改变AppbarLayout大小
        child.bottom = targetBottom
    }

    override fun onLayoutChild(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        layoutDirection: Int
    ): Boolean {
        // The resting height and the banner height are read after the parent has laid out, so they
        // are measured sizes; this layout pass is also where the banner reference is taken.
        val onLayoutChild = super.onLayoutChild(coordinatorLayout, child, layoutDirection)
        //子视图设置clipChildren显示全部
        child.clipChildren = false
        appBarHeight = child.height
        bannerView = child.findViewById<View>(R.id.cg) as Banner<*, *>
        bannerHeight = bannerView!!.height
        return onLayoutChild
    }

    /**
     * 确定onStopScroll事件是否允许走拉伸动画恢复效果
     *
     * @param velocityY 纵向速度, 大于100时不走回弹动画
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (velocityY > 100) {
            allowZoom = false
        }
        return super.onNestedPreFling(
            coordinatorLayout, child, target, velocityX, velocityY
        )
    }

    /**
     * onNestedPreScroll在滚动发生之前触发
     *
     * @param dy 下拉为负，上拉为正
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Only touch scrolling stretches the bar. A pull at or beyond the resting bottom grows it.
        // A push while still stretched is consumed in full, so the content does not scroll until
        // the bar is back at its resting height. Non-touch (fling) scrolls always fall through to
        // the default handling.
        if (bannerView != null && abl.bottom >= appBarHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            //下拉放大
            applyStretch(abl, dy)
        } else if (bannerView != null && abl.bottom > appBarHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            //上划向上缩小
            consumed[1] = dy
            applyStretch(abl, dy)
        } else {
            //动画正在执行不允许滑动
            val animatorRun = restoreAnimator?.let {
                // While the spring-back animator runs, other scrolls are dropped instead of passed
                // on, so the default offset logic does not fight the animation.
                restoreAnimator!!.isRunning
            } ?: false
            if (!animatorRun) {
                super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type)
            }
        }
    }

    /**
     * 松手后恢复
     */
    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        //拉伸距离大于0,松手后回弹
        if (stretchOffset > 0) {
            // Reset before the branch so the next drag starts from zero, whether the bar animates
            // back or snaps.
            stretchOffset = 0f

            //允许回弹才拉动回弹动画
            if (allowZoom) {
                //回弹动画
                restoreAnimator = ValueAnimator.ofFloat(bannerScale, 1f).setDuration(220)
                restoreAnimator!!.addUpdateListener(AppBarZoomAnimListener(this, abl))
                restoreAnimator!!.start()
            } else {
                // Without the spring-back (a fling faster than 100 was seen), the banner and the
                // bar jump straight to their resting size.
                ViewCompat.setScaleX(bannerView!!, 1f)
                ViewCompat.setScaleY(bannerView!!, 1f)
                abl.bottom = appBarHeight
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        //回弹默认允许
        allowZoom = true
        // Accepts every nested scroll on any axis, so the stretch logic sees each gesture and
        // allowZoom is re-armed each time.
        return true
    }
}
