package lib.common.app.user

import app.friend.UserProfile

/**
 * The signed-in user as the moment detail reads it.
 */
object UserManager {
    @JvmStatic
    fun current(): UserProfile = UserProfile.instance
}
