package app.call.permission.helper

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity

/**
 * Starts a call from the chat screen once the permissions it needs are granted.
 */
object CallPermissionHelper {
    /**
     * Call type 2 is a video call (microphone, camera and storage are asked for first); 0 and 1
     * are voice calls (microphone first). Both check the balance and the network on the way.
     */
    @JvmStatic
    fun startCallWithPermission(activity: MeetNewSkinChaatActivity, callType: Int) {
        if (callType == 2) {
            activity.startLiveCall2(1)
        } else {
            activity.startLiveCall(1)
        }
    }
}
