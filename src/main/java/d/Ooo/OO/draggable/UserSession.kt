package d.Ooo.OO.draggable

import android.view.View

/**
 * A tap beside the picture closes it, like a tap on it.
 */
class UserSession(private val view: DraggableImageView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.resetZoom()
    }
}
