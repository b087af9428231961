/*
 * Bottom-sheet dialog with up to three text rows and a cancel row, built from one layout. The
 * constructor attaches a click listener to all four rows, each listener given the dialog itself.
 * Setters then change the text, color or visibility of those rows after construction. The four
 * nullable callback fields are null until a caller assigns them.
 */
package app.meet.box.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.res2.ViewIds
import app.util.setTextColorRes
import com.funme.lite.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ActionSheetDialog(context: Context) : BottomSheetDialog(context) {
    var text1Callback: (() -> Unit)? = null
    var text2Callback: (() -> Unit)? = null
    var cancelCallback: (() -> Unit)? = null
    var text3Callback: (() -> Unit)? = null

    init {
        setContentView(R.layout.fr)

        // Replaces the sheet container's default background with a transparent ColorDrawable, so
        // only the inflated layout draws. The !! makes construction throw if the window is
        // missing.
        val bottomSheet: FrameLayout = window!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.background = ColorDrawable()

        // Every lookup here uses !!, so the layout must contain all four ids or the constructor
        // throws.
        findViewById<TextView>(ViewIds.tv_text1)!!.setOnClickListener(
            DialogPrimaryClickListener(this)
        )

        findViewById<TextView>(ViewIds.tv_text2)!!.setOnClickListener(
            DialogSecondaryClickListener(this)
        )

        findViewById<TextView>(ViewIds.tv_text3)!!.setOnClickListener(
            DialogDismissListener(this)
        )

        findViewById<TextView>(ViewIds.tv_cancel)!!.setOnClickListener(
            DialogTertiaryClickListener(this)
        )
    }

    /**
     * Looks the view up again on each access instead of caching it.
     */
    val text1View: TextView
        get() = findViewById(ViewIds.tv_text1)!!

    fun setText1(text: String) {
        findViewById<TextView>(ViewIds.tv_text1)!!.text = text
    }

    fun setText1Color(@ColorRes colorRes: Int) {
        findViewById<TextView>(ViewIds.tv_text1)!!.setTextColorRes(colorRes)
    }

    /**
     * Shows the second row together with view1; nothing in this class hides them again.
     */
    fun showText2(text: String) {
        findViewById<TextView>(ViewIds.tv_text2)!!.apply {
            this.text = text
            this.visibility = View.VISIBLE
        }

        findViewById<View>(ViewIds.view1)!!.apply {
            this.visibility = View.VISIBLE
        }
    }

    fun setText2Color(@ColorRes colorRes: Int) {
        findViewById<TextView>(ViewIds.tv_text2)!!.setTextColorRes(colorRes)
    }


    fun setCancelText(text: String) {
        findViewById<TextView>(ViewIds.tv_cancel)!!.text = text
    }

    fun setCancelRes(@StringRes stringRes: Int) {
        findViewById<TextView>(ViewIds.tv_cancel)!!.setText(stringRes)
    }

    fun setText1Res(@StringRes stringRes: Int) {
        findViewById<TextView>(ViewIds.tv_text1)!!.setText(stringRes)
    }
}
