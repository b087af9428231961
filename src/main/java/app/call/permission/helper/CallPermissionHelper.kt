package app.call.permission.helper

import app.gift.helper.GiftUtils
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 * Starts a call from the chat screen: the peer's call switches and prices are read first.
 */
object CallPermissionHelper {
    /**
     * Call type 0 offers voice and video, 1 voice, 2 video, as far as the peer takes them
     * (ChatPayCheckAction shows the call dialog, or the tip that the peer takes no calls); the
     * chosen call then asks for its permissions and checks the balance and the network.
     */
    @JvmStatic
    fun startCallWithPermission(activity: MeetNewSkinChaatActivity, callType: Int) {
        GiftUtils.requestGiftList(activity, callType)
    }
}
