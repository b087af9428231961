package app.meet.main.chat

import app.friend.UserProfile

/**
 * User id helpers of the call screens.
 */
object UserIdHelper {
    /** True when [id] is a whole number, as the app's user ids are. */
    @JvmStatic
    fun isNumericId(id: String): Boolean = id.toIntOrNull() != null

    /** The signed-in user's id. */
    @JvmStatic
    fun getSelfUserId2(): Int = UserProfile.instance.getUserId6()
}
