/*
 * Base for a floating window's content: it lazily builds and caches the view, supplies the
 * starting position and tracks which edge the widget rests on. onResumeView marks it attached and
 * registers it as a call listener. onDismiss reverses both and stops the animation. While
 * attached, showDiamondCount sets the widget's text and starts a repeating alpha animation, which
 * AlphaUpdateListener applies to the widget.
 */
package app.floatview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import app.call.CallLogRecorder
import app.call.CallSession as CallManager
import app.config2.FeatureRegistry
import app.friend.UserProfile
import app.friend.Wallet
import app.listener.PoolCallback
import app.util.Logger2
import com.melvalia.xmeet.mvpframework.base.BaseApplication

abstract class FloatViewPresenter : FloatWindow, PoolCallback {
    var cachedView: View? = null
    @JvmField var attached = false

    abstract val floatHeight: Float

    override fun getView(): View
        {
            var current = cachedView
            if (current == null) {
                current = createView()
                cachedView = current
            }
            return current
        }

    fun getWidget(): FloatContainerView? = view as? FloatContainerView

    /**
     * Starts at the left edge a quarter of the way down the display, so a height of 2000 gives (0,
     * 500).
     */
    override fun getPosition(): Point {
        val height = BaseApplication.getContext().run {
            (getSystemService(Context.WINDOW_SERVICE)
                    as WindowManager).defaultDisplay.height
        }
        return Point(0, (height * 0.25).toInt())
    }

    override fun setPosition(position: Point) {
        // Snapped positions are 0 or near the right edge, so up to 10 px counts as left (state -1)
        // and the rest as right (1); onHide uses 0.
        if (position.x <= 10) {
            //向左贴
            getWidget()?.state = -1
        } else {
            getWidget()?.state = 1
        }
    }

    override fun onResumeView() {
        attached = true
        CallManager.instance().addListener(this)

        val diamond = Wallet.getInstance().totalBalance()
        // Shows the balance only when it is under twice the call price: with a price of 60, a
        // balance of 100 is shown.
        if (UserProfile.instance().gender2() == 0 && diamond < CallLogRecorder.price * 2 && !FeatureRegistry.isRestricted()) {
            showDiamondCount(diamond.toInt().toString())
        }
    }

    /** The window's view was added to the screen. */
    open fun onAttach() {
        attached = true
    }

    override fun onHide() {
        getWidget()?.state = 0
    }

    override fun onDismiss() {
        attached = false
        CallManager.instance().removeListener(this)
        stopAnimation()
    }

    override fun onStart() {}
    override fun onStop() {}
    override fun onLocationUpdate(totalAttempts: Int, curAttempt: Int, resetAttempts: Int, lastTime: Int) {}
    override fun onConnect() {}
    override fun onTimeSynced(time: Long) {}
    override fun onDisconnect() {
        Logger2.logInfo("FloatView", "onTurnOn")
    }

    override fun onRetry() {}

    var animator: ValueAnimator? = null
    fun showDiamondCount(diamondCount: String) {
        if (!attached) return
        getWidget()?.diamondText = diamondCount
        if (animator?.isStarted == true) {
            Logger2.logError("FloatView", "animation is started,no need to start again")
            return
        }
        Logger2.logInfo("FloatView", "start animation")
        // Five equally spaced keyframes over 800 ms: alpha rises from 0 to 1 in the first 400 ms,
        // then holds at 1 until the cycle restarts.
        animator = ValueAnimator.ofFloat(0f, 0.5f, 1f, 1f, 1f)
        animator?.duration = 800
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.addUpdateListener(AlphaUpdateListener(this))
        animator?.start()
    }

    fun stopAnimation() {
        Logger2.logInfo("FloatView", "cancel animation")
        // Listeners are removed before cancel so the animator no longer writes alpha after it is
        // reset to 0 below.
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        animator = null
        getWidget()?.animAlpha = 0f
    }

    /**
     * Always true, which makes FloatViewManager.show pick an overlay window type.
     */
    override fun isShowing(): Boolean {
        return true
    }
}
