/*
 * Click routes by the message's invite type: 0 calls the adapter listener's onClose, any other
 * value onReport, and a null listener means nothing runs.
 */
package d.Ooo.OO.r.chat

import android.view.View
import com.melvalia.xmeet.im.message.bean.CustomMessage

class InviteAcceptClickListener(
    private val message: CustomMessage, private val owner: ChatAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (message.inst_agore_invite_type == 0) {
            owner.listener?.onClose()
        } else {
            owner.listener?.onReport()
        }
    }
}
