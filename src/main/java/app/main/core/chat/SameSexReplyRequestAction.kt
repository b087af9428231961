package app.main.core.chat

import app.chat.callback.openGiftPanel
import app.obf.core.ui.chat.message.RequestGiftDialog
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 * Confirm action of the tip shown when replying to a user of the same gender: closes the tip and
 * opens the gift panel to ask that user for a gift.
 */
class SameSexReplyRequestAction(
    private val activity: MeetNewSkinChaatActivity,
    private val dialog: RequestGiftDialog
) : RequestGiftDialog.OnRequestGiftListener {
    override fun onRequest() {
        dialog.dismiss()
        activity.openGiftPanel(MeetNewSkinChaatActivity.ChatEntrySource.FromRequestGift)
    }
}
