package app.meet.core.stat

import app.friend.UserProfile
import app.friend.UserShowInfo

/**
 * Whose value goes into a tracking event's statistics field.
 */
object TrackKeys {
    /** The beauty-effect screen's events: the signed-in user's. */
    @JvmField
    val EFFECT: UserShowInfo.ProfileAccessor = UserProfile.Companion
}
