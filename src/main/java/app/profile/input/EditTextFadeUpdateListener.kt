/*
 * Sets the report dialog's input alpha to the animated float and its height to that fraction of
 * the g3 dimension. VisibilityToggleCallback runs it from 0 to 1 to reveal the field.
 */
package app.profile.input

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.EditText
import app.res2.ViewIds
import com.funme.lite.R

/**
 * Alpha and height animation listener for the input field in ReportDialog.
 */
class EditTextFadeUpdateListener(
    private val host: ReportDialog,
    private val params: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        host.findViewById<EditText>(ViewIds.et_input)!!.alpha = progress
        params.height = (host.context.resources.getDimension(R.dimen.g3) * progress).toInt()
        // Assigning the params back through setLayoutParams requests a new layout; only editing
        // the shared params object would not resize the field on screen.
        host.findViewById<EditText>(ViewIds.et_input)!!.layoutParams = params
    }
}
