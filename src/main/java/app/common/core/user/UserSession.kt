package app.common.core.user

import app.friend.UserProfile
import app.friend.UserShowInfo

/**
 * The signed-in user as the topic page reads it.
 */
object UserSession : UserShowInfo.ProfileAccessor {
    @JvmStatic
    fun get(): UserProfile = UserProfile.instance

    override fun getInstance(): UserProfile = get()
}
