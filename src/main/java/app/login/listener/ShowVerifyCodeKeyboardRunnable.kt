/*
 * A Runnable that asks the input method manager to show the soft keyboard for the edit view held
 * inside the activity's verification code view.
 */
package app.login.listener

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.res2.ViewIds
import com.melvalia.xmeet.login.ui.MeetNewSkinLoginnVCActivity
import com.melvalia.xmeet.widget.FunLikuVerifyyCodeView
import com.melvalia.xmeet.widget.LikeLikuVerifyCoodeEditView

class ShowVerifyCodeKeyboardRunnable(private val activity: MeetNewSkinLoginnVCActivity) : Runnable {

    override fun run() {
        val verifyCodeView = activity.findViewById<FunLikuVerifyyCodeView>(ViewIds.verify_code_view)
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The inner view is fetched through findCachedView and cast, so this throws if that view
        // is missing or of another type; unlike the phone runnable, no focus is requested first.
        imm.showSoftInput(verifyCodeView.findCachedView(ViewIds.edit_text_view) as LikeLikuVerifyCoodeEditView, 0)
    }


}
