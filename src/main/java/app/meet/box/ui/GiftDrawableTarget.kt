/*
 * Glide target that, once a drawable loads, sizes it to 30dp square and wraps it in a
 * LocalDismissCallback span. That span is set over one character of a description text, and the
 * text is then shown.
 */
package app.meet.box.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.melvalia.xmeet.widget.FunNewGiftBroadcasstAnimViewGroup
import app.util.DeviceInfo
import app.util.setSpanSafe
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class GiftDrawableTarget(
    val container: FunNewGiftBroadcasstAnimViewGroup.AnimContentView,
    val text: SpannableStringBuilder,
    val position: Int
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // A load that finishes in a non-activity context, or after the activity is destroyed, is
        // dropped without touching the view.
        if (container.context !is Activity) {
            return
        }
        if ((container.context as Activity).isDestroyed) {
            return
        }
        resource.setBounds(
            0,
            0,
            DeviceInfo.dpToPx(container.context, 30f),
            DeviceInfo.dpToPx(container.context, 30f)
        )
        val span = LocalDismissCallback(resource)
        // Example: position 7 covers only index 7, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        text.setSpanSafe(
            span,
            position,
            position + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assigning the builder again makes the TextView show the new span.
        container.descriptionView.text = text
    }

}
