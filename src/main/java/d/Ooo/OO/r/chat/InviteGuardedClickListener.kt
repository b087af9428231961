/*
 * Click handler that first consults BanChecker and stops when it returns true; otherwise invite
 * type 0 calls the adapter listener's onClose and other types onReport.
 */
package d.Ooo.OO.r.chat

import android.view.View
import app.image.BanChecker
import com.melvalia.xmeet.im.message.bean.CustomMessage

class InviteGuardedClickListener(
    private val message: CustomMessage,
    private val owner: ChatAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (BanChecker.checkBanEndTimeOne(BanChecker.INSTANCE, false, 1)) return
        if (message.inst_agore_invite_type == 0) {
            owner.listener?.onClose()
        } else {
            owner.listener?.onReport()
        }
    }
}
