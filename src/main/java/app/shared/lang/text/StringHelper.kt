package app.shared.lang.text

import app.friend.UserProfile

/**
 * Text values for tracking events.
 */
object StringHelper {
    /** The current user's statistics value with the given offset (UserProfile.valueOf). */
    fun valueOf(profile: UserProfile.Companion, offset: Int): String = profile.valueOf(offset)
}
