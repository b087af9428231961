/*
 * A Glide target that puts a loaded drawable into imageView, shows it and hides the optional
 * companion view.
 */
package com.melvalia.xmeet.main.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ResourceImageTarget(val imageView: ImageView, val hideView: ImageView?) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        try {
            imageView.setImageDrawable(resource)
            // INVISIBLE keeps hideView's layout space, so nothing around it shifts; any exception
            // from these view updates is caught and ignored.
            hideView?.visibility = View.INVISIBLE
            imageView.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

}
