/*
 * Bottom sheet with three action rows and a cancel row. Each row dismisses the sheet, then runs
 * its matching callback if one was assigned.
 */
package app.obf.core.ui.chat.message

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res2.ViewIds
import com.funme.lite.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionSheetDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Callbacks are assigned after construction, and a null callback makes its row only dismiss.
     * JvmField exposes them to Java callers as plain fields.
     */
    @JvmField var onFirstClick:(() -> Unit)? = null
    @JvmField var onSecondClick:(() -> Unit)? = null
    @JvmField var onThirdClick:(() -> Unit)? = null
    @JvmField var onCancelClick:(() -> Unit)? = null
    
    /**
     * Throws NullPointerException if the layout lacks any of the four row ids. The sheet
     * container's background is replaced with a transparent drawable so the layout's own
     * background shows.
     */
    init {
        // 设置底部弹窗布局
        setContentView(R.layout.f9)

        // 设置背景透明
        (window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout).background = ColorDrawable()

        // 设置点击事件监听器
        findViewById<TextView>(ViewIds.tv_text1)!!.setOnClickListener {
            dismiss()
            onFirstClick?.invoke()
        }

        findViewById<TextView>(ViewIds.tv_text2)!!.setOnClickListener {
            dismiss()
            onSecondClick?.invoke()
        }

        findViewById<TextView>(ViewIds.tv_text3)!!.setOnClickListener {
            dismiss()
            onThirdClick?.invoke()
        }
        findViewById<TextView>(ViewIds.tv_cancel)!!.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }
    }
}
