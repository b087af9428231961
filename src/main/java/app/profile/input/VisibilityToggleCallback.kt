/*
 * Handles a tap on a report reason. It records the selection in the dialog, redraws the list and
 * then shows or hides the free-text input. Any item other than the last enables submit, collapses
 * the list if the user had touched the input, and closes the keyboard. The dialog's shown and
 * transitioning flags gate each animation, so none starts while another runs or when the field is
 * already in that state.
 */
package app.profile.input

import android.animation.ValueAnimator
import android.app.Activity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.res2.ViewIds

/**
 * Adapter item click callback for ReportDialog.
 *
 * When the last item is clicked, the input field is animated in.
 * Otherwise the keyboard is hidden and the input field is animated out.
 */
class VisibilityToggleCallback(
    private val host: ReportDialog,
    private val activity: Activity,
) : (Int, ReportDialog.ReportItem) -> Unit {

    override fun invoke(index: Int, bean: ReportDialog.ReportItem) {
        // selectedIndex is one-based: tapping the item at index 0 stores 1.
        host.selectedIndex = index + 1
        host.selectedItem = bean
        host.adapter.notifyDataSetChanged()
        if (index == host.adapter.itemCount - 1) {
            host.findViewById<TextView>(ViewIds.tv_submit)!!.isEnabled =
                host.reason.length > 0
            if (host.shown.not() && host.transitioning.not()) {
                val layoutParams = host.findViewById<EditText>(ViewIds.et_input)!!.layoutParams
                val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
                anim.addUpdateListener(EditTextFadeUpdateListener(host, layoutParams))
                anim.addListener(ShowAnimatorListener(host))
                anim.duration = 300L
                anim.start()
            }
        } else {
            if (host.touched) {
                // touched is cleared first, so a later tap on another item does not collapse the
                // list or hide the keyboard again.
                host.touched = false
                host.animateList(false)
                val inputManager =
                    activity.getSystemService("input_method") as InputMethodManager
                val currentFocus = host.window?.decorView
                // The dialog window's decor view supplies the token; if the window is null, the
                // token passed is null as well.
                inputManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
            host.findViewById<TextView>(ViewIds.tv_submit)!!.isEnabled = true
            if (host.shown && host.transitioning.not()) {
                val layoutParams = host.findViewById<EditText>(ViewIds.et_input)!!.layoutParams
                val anim = ValueAnimator.ofFloat(1.0f, 0.0f)
                anim.addUpdateListener(EditTextFadeListener(host, layoutParams))
                anim.addListener(HideAnimatorListener(host))
                anim.duration = 300L
                anim.start()
            }
        }
    }
}
