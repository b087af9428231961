/*
 * Shows a full-screen help popup over an activity's window. The init block builds it: the layout,
 * full size, the text chosen by type and a tap on the content that dismisses it. show() then
 * centres it over the window's decor view. The popup keeps no state after it is built.
 */
package app.client.main.decoration

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.funme.lite.R

/**
 * Full-screen help over the decoration screen; type 1 explains the car slot. Any tap closes it.
 */
class HelpPopupWindow(private val activity: Activity, type: Int) : PopupWindow(activity) {

    init {
        contentView = LayoutInflater.from(activity).inflate(R.layout.decoration_help_popup, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // A background drawable is set so the outside-touch setting takes effect; the default
        // ColorDrawable has colour 0, which is transparent.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        // Focusable lets the popup take key events, so Back dismisses it rather than reaching the
        // activity.
        isFocusable = true
        contentView.findViewById<TextView>(R.id.tv_help).setText(
            if (type == 1) R.string.decoration_help_car else R.string.decoration_help
        )
        contentView.setOnClickListener { dismiss() }
    }

    fun show() {
        // Anchoring on the decor view with zero offsets and match-parent size makes the popup
        // cover the whole window.
        showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }
}
