package app.client.main.user

import app.friend.UserProfile

/**
 * The signed-in user as the decoration screen reads it: id, avatar and the dress code worn on each
 * slot, all taken from the one UserProfile, so a change there shows here at once.
 */
class UserSession private constructor() {
    val userId: Int get() = UserProfile.instance.userId
    val avatar: String get() = UserProfile.instance.avatar
    val pendantCode: String? get() = UserProfile.instance.pendant
    val cardCode: String? get() = UserProfile.instance.card
    val carCode: String? get() = UserProfile.instance.car
    val bubbleCode: String? get() = UserProfile.instance.bubble

    companion object {
        private val session = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = session
    }
}
