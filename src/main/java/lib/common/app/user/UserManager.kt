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

    /** The signed-in user under the name the chat tips use. */
    @JvmStatic
    fun getCurrentUser(): UserProfile = current()

    /** This object as a field, for Java callers that name it instance. */
    @JvmField
    val instance: UserManager = this
}
