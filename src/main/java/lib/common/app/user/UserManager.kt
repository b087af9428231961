package lib.common.app.user

import app.friend.UserProfile
import app.friend.UserShowInfo

/**
 * The signed-in user as the moment detail reads it.
 */
object UserManager : UserShowInfo.ProfileAccessor {
    @JvmStatic
    fun current(): UserProfile = UserProfile.instance

    override fun getInstance(): UserProfile = current()
}
