/*
 * Inflates a full-screen, focusable popup around a mask view and moves the mask right by the
 * caller's start padding. It then routes every touch through a DragDismissTouchListener built with
 * the popup itself, so that listener can read the public fields and dismiss the window.
 */
package app.profile.input

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.funme.lite.R
import com.melvalia.xmeet.widget.mask.FunmeSrcOutMask

/**
 * Full-screen popup showing a mask; touches are handled by [DragDismissTouchListener].
 */
class MaskPopupSimple(
    @JvmField val context: Activity,
    paddingStart: Int
) : PopupWindow(context) {

    private lateinit var mask: FunmeSrcOutMask
    private lateinit var llTip: FrameLayout
    @JvmField var downX: Float = 0f
    @JvmField var downY: Float = 0f

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.ee, null, false)
        this.contentView = contentView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The default ColorDrawable is transparent, so the window gets a background without
        // painting any colour.
        this.setBackgroundDrawable(ColorDrawable())
        this.isClippingEnabled = true
        this.isOutsideTouchable = false
        this.isFocusable = true
        this.isTouchable = true
        contentView.findViewById<TextView>(R.id.atq)
        mask = contentView.findViewById(R.id.ac4)
        llTip = contentView.findViewById(R.id.n_)
        // The mask's parent must be a FrameLayout, or this cast throws ClassCastException.
        val params = mask.layoutParams as FrameLayout.LayoutParams
        params.marginStart = paddingStart
        mask.layoutParams = params
        setTouchInterceptor(DragDismissTouchListener(this))
    }
}
