/*
 * Forwards a click to the adapter listener: invite type 0 calls onClose, all other values call
 * onReport; no listener, no call.
 */
package d.Ooo.OO.r.chat

import android.view.View
import com.melvalia.xmeet.im.message.bean.CustomMessage

class InviteAcceptClickListenerJ(
    private val message: CustomMessage,
    private val owner: ChatAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (message.inst_agore_invite_type == 0) {
            owner.listener?.onClose()
        } else {
            owner.listener?.onReport()
        }
    }
}
