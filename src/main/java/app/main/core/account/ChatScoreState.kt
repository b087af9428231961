package app.main.core.account

import app.friend.UserProfile

/**
 * The signed-in user's state as the post editor reads it (its user type).
 */
object ChatScoreState {
    @JvmStatic
    fun getCurrentState(): UserProfile = UserProfile.instance
}
