package com.melvalia.xmeet.main.ui.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import d.OO.o.u.e.e_2
import d.OO.o.u.f.oo

/**
 * Shows the loaded drawable in imageView and hides the optional hideView in its place.
 */
class ResourceImageTarget(val imageView: ImageView, val hideView: ImageView?) : e_2<Drawable>() {
    override fun O(resource: Drawable, transition: oo<in Drawable>?) {
        try {
            imageView.setImageDrawable(resource)
            // When hideView is null, only imageView is updated and shown.
            hideView?.visibility = View.INVISIBLE
            imageView.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

}
