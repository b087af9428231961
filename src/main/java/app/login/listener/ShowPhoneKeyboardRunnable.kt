/*
 * A Runnable that moves focus to the phone field of the given activity and then asks the input
 * method manager to show the soft keyboard for it.
 */
package app.login.listener

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.res2.ViewIds
import com.melvalia.xmeet.login.ui.FunNewSkinLogiinActivity

class ShowPhoneKeyboardRunnable(private val activity: FunNewSkinLogiinActivity) : Runnable {

    override fun run() {
        // Focus comes first because showSoftInput only acts on the view that currently has focus.
        activity.findViewById<EditText>(ViewIds.et_phone).requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(activity.findViewById<EditText>(ViewIds.et_phone), 0)
    }

}
