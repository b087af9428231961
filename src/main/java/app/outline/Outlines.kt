package app.outline

import app.friend.UserProfile

object Outlines {
    /**
     * The statistics value for the current user: [base] for a male user (gender 0), base + 1
     * otherwise ("1" or "2" for base 1).
     */
    @JvmStatic
    fun statisticsOf(profile: UserProfile.Companion, base: Int): String {
        return if (profile.getInstance().getGender() == 0) base.toString() else (base + 1).toString()
    }
}
