package app.common.core.user

import app.friend.UserProfile

/**
 * The signed-in user as the topic page reads it.
 */
object UserSession {
    @JvmStatic
    fun get(): UserProfile = UserProfile.instance
}
