/*
 * Drives the report dialog's input field from one animated float. Alpha is set to the value, and
 * height is the g3 dimension times the value, so 0.5 gives half opacity and half height.
 * VisibilityToggleCallback runs it from 1 to 0 to hide the field.
 */
package app.profile.input

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.EditText
import app.res2.ViewIds
import com.funme.lite.R

/**
 * Fades the input field and scales its height with the animated value.
 */
class EditTextFadeListener(
    private val host: ReportDialog,
    private val params: ViewGroup.LayoutParams
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        host.findViewById<EditText>(ViewIds.et_input)!!.alpha = progress
        params.height = (host.context.resources.getDimension(R.dimen.g3) * progress).toInt()
        host.findViewById<EditText>(ViewIds.et_input)!!.layoutParams = params
    }
}
