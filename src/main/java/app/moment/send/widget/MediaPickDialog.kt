/*
 * Shows a bottom sheet that offers four media actions: take a picture, record a video, pick a
 * picture or pick a video. Callers assign the optional callbacks before showing the sheet. Each
 * tap runs its callback and then closes the sheet. Callers can call updateItemVisibility with a
 * media type to limit the choices to pictures or to videos.
 */
package app.moment.send.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.res2.ViewIds
import com.funme.lite.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class MediaPickDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Each of these four callbacks may be null, in which case tapping its item only dismisses the
     * sheet.
     */
    var onTakePicAction: (() -> Unit)? = null
    var onTakeVideoAction: (() -> Unit)? = null
    var onPickPicAction: (() -> Unit)? = null
    var onPickVideoAction: (() -> Unit)? = null

    /** Read by DialogOkClickListener, DialogCancelClickListener, DialogPrimaryClickListener and DialogSecondaryClickListener. */
    @JvmField var okAction: (() -> Unit)? = null
    @JvmField var cancelAction: (() -> Unit)? = null
    @JvmField var primaryAction: (() -> Unit)? = null
    @JvmField var secondaryAction: (() -> Unit)? = null

    /**
     * The layout must contain every id looked up here, since each lookup uses !! and throws during
     * construction if the view is absent.
     */
    init {
        setContentView(R.layout.f2)
        // The Material bottom-sheet container is given a default ColorDrawable, which draws
        // nothing, so only the content layout's own background is visible.
        val view = window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        (view as FrameLayout).background = ColorDrawable()
        // The callback runs before dismiss, so it still executes while the dialog is showing.
        findViewById<TextView>(ViewIds.tv_take_pic)!!.setOnClickListener {
            onTakePicAction?.invoke()
            dismiss()
        }
        findViewById<TextView>(ViewIds.tv_take_video)!!.setOnClickListener {
            onTakeVideoAction?.invoke()
            dismiss()
        }
        findViewById<TextView>(ViewIds.tv_pic)!!.setOnClickListener {
            onPickPicAction?.invoke()
            dismiss()
        }
        findViewById<TextView>(ViewIds.tv_video)!!.setOnClickListener {
            onPickVideoAction?.invoke()
            dismiss()
        }
        // Cancel invokes no callback.
        findViewById<TextView>(ViewIds.tv_cancel)!!.setOnClickListener { dismiss() }
    }

    // 1 hides the video items, 2 hides the picture items, any other value shows everything
    fun updateItemVisibility(type: Int) {
        // Neither hiding branch sets anything back to visible, so calling with 1 and then 2 leaves
        // all four items hidden. Only a later call with another value shows them again.
        when (type) {
            1 -> {
                findViewById<TextView>(ViewIds.tv_take_video)!!.visibility = View.GONE
                findViewById<TextView>(ViewIds.tv_video)!!.visibility = View.GONE
                findViewById<View>(ViewIds.line2)!!.visibility = View.GONE
                findViewById<View>(ViewIds.line3)!!.visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(ViewIds.tv_take_pic)!!.visibility = View.GONE
                findViewById<TextView>(ViewIds.tv_pic)!!.visibility = View.GONE
                findViewById<View>(ViewIds.line1)!!.visibility = View.GONE
                findViewById<View>(ViewIds.line2)!!.visibility = View.GONE
            }
            else -> {
                findViewById<TextView>(ViewIds.tv_take_pic)!!.visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_take_video)!!.visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_pic)!!.visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.tv_video)!!.visibility = View.VISIBLE
                findViewById<View>(ViewIds.line1)!!.visibility = View.VISIBLE
                findViewById<View>(ViewIds.line2)!!.visibility = View.VISIBLE
                findViewById<View>(ViewIds.line3)!!.visibility = View.VISIBLE
            }
        }
    }
}
