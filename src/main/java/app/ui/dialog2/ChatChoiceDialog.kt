/*
 * A bottom sheet with a quiet option, a chat option and a close button. Each listener receives
 * this dialog. Before each show, the two options swap background drawables so that the current
 * profile's mood is visually marked.
 */
package app.ui.dialog2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.funme.lite.R
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.friend.UserProfile
import app.res2.ViewIds

class ChatChoiceDialog(context: Context) : BottomSheetDialog(context) {
    init {
        setContentView(R.layout.fs)
        // The default ColorDrawable is transparent, which lets the layout's own shape show instead
        // of the Material sheet background.
        val bottomSheet = window!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.background = ColorDrawable()
        // The !! calls throw if the fs layout lacks any of these ids.
        findViewById<FrameLayout>(ViewIds.fl_want_quiet)!!.setOnClickListener(AutisticClickListener(this, context))
        findViewById<FrameLayout>(ViewIds.fl_want_to_chat)!!.setOnClickListener(LivelyClickListener(this))
        findViewById<ImageView>(ViewIds.iv_close)!!.setOnClickListener(CloseClickListener(this))
    }

    override fun show() {
        // Any mood other than "lively", including null, takes the else branch.
        if (UserProfile.currentProfile().mood == "lively") {
            findViewById<FrameLayout>(ViewIds.fl_want_quiet)!!.setBackgroundResource(R.drawable.k7)
            findViewById<FrameLayout>(ViewIds.fl_want_to_chat)!!.setBackgroundResource(R.drawable.k6)
        } else {
            findViewById<FrameLayout>(ViewIds.fl_want_quiet)!!.setBackgroundResource(R.drawable.k6)
            findViewById<FrameLayout>(ViewIds.fl_want_to_chat)!!.setBackgroundResource(R.drawable.k7)
        }
        // The backgrounds are set before super.show so the first frame already shows them.
        super.show()
    }
}
