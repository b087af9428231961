package app.common.base.helper

import app.friend.UserProfile

/**
 * The signed-in user's statistics value: gender plus the offset.
 */
fun UserProfile.Companion.valueOfPlus(offset: Int): String = instance.plus(offset)
