package app.base.ext

import app.friend.UserProfile

/**
 * The signed-in user's statistics value: gender plus the offset, as statistics send it.
 */
fun UserProfile.Companion.userStatInfo(offset: Int): String = valueOfPlus(offset)
