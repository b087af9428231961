/*
 * Handles a click on a language option by relabelling the clicked view "Deutsch", passing "de" to
 * LocaleManager, closing the popup and having the activity restart itself.
 */
package app.login.listener

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.util.LocaleManager
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity

class GermanLanguageClickListener (private val activity: LikeNewSkinLoginMMainActivity, private val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The click must come from a non-null TextView, or this cast throws.
        val textView:TextView = v as TextView
        textView.text = "Deutsch"
        LocaleManager.INSTANCE.updateContext(activity, "de")
        popupWindow.dismiss()
        activity.restartSelf()
    }
}
