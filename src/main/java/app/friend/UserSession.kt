package app.friend

/**
 * The signed-in user's profile under the session name some callers use; every member hands out
 * the one UserProfile.
 */
class UserSession private constructor() {
    companion object {
        @JvmField
        val COMPANION: Companion = this

        @JvmField
        val companion: Companion = this

        @JvmStatic
        fun getInstance(): UserProfile = UserProfile.instance

        @JvmStatic
        val myInfo: UserProfile
            get() = UserProfile.instance

        /**
         * The statistics value of the user: the gender plus offset.
         */
        @JvmStatic
        fun getUserInfo(offset: Int) = UserProfile.instance.plus(offset)
    }
}
