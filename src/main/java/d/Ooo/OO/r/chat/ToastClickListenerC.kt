/*
 * Click handler showing the afw string as a short toast, taking its context from the view, which
 * must not be null.
 */
package d.Ooo.OO.r.chat

import android.view.View
import android.widget.Toast
import app.chat.widget.ClickEventListener
import app.main.core.util.common.ResourceUtils
import com.funme.lite.R

class ToastClickListenerC : ClickEventListener {

    override fun onClickEvent(view: View?) {
        Toast.makeText(view!!.context, ResourceUtils.getString(R.string.afw), Toast.LENGTH_SHORT).show()
    }
}
