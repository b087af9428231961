/*
 * Click listener that accepts any view, null too, and does nothing.
 */
package d.Ooo.OO.r.chat

import android.view.View
import app.chat.widget.ClickEventListener

class EmptyClickListenerD : ClickEventListener {

    override fun onClickEvent(v: View?) {
        // do nothing
    }
}
