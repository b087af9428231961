/*
 * Builds a full-screen message dialog. The constructor sizes the window, hands the dialog to the
 * listener objects on its three buttons, and adds a character filter to the message field. show()
 * returns without showing when an activity found in the context chain is finishing or destroyed.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.profile.input.InputCharFilter
import app.res2.ViewIds
import com.funme.lite.R

class MessageInputDialog constructor(context: Context) : AppCompatDialog(context, R.style.g1) {

    @JvmField
    var callback: (() -> Unit)? = null

    init {
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // A ColorDrawable built with no color is transparent.
        window?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.ej)

        findViewById<TextView>(ViewIds.btn_ok)!!.setOnClickListener(FeedbackSubmitListener(this))
        findViewById<TextView>(ViewIds.btn_cancel)!!.setOnClickListener(ConfirmClickListener(this))
        findViewById<ImageView>(ViewIds.iv_close)!!.setOnClickListener(DismissClickListener(this))

        // The field's existing filters are kept and InputCharFilter goes last, so it sees text
        // only after they have run.
        val filters = findViewById<EditText>(ViewIds.et_message)!!.filters.toMutableList()
        filters.add(InputCharFilter())
        val setFilters = findViewById<EditText>(ViewIds.et_message)!!
        setFilters.filters = filters.toTypedArray()
    }

    /**
     * 显示弹窗
     */
    override fun show() {
        // Showing a dialog over a finishing or destroyed activity can throw a window token error;
        // with no activity found, it shows anyway.
        val host = findActivity(context)
        if (host != null &&
            (host.isFinishing || host.isDestroyed)
        ) return
        super.show()
    }

    /**
     * Walks baseContext links through ContextWrapper layers until an Activity appears; returns
     * null when the chain reaches a non-wrapper context.
     */
    private fun findActivity(start: Context): Activity? {
        var c: Context? = start
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

}
