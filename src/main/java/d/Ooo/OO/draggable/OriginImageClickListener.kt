package d.Ooo.OO.draggable

import android.view.View

/**
 * "View original": loads the full-size picture, with the spinner while it downloads.
 */
class OriginImageClickListener(private val view: DraggableImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        val image = view.imageParams ?: return
        view.loadImage(image.originUrl, false)
    }
}
