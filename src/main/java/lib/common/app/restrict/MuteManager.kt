package lib.common.app.restrict

import app.image.BanChecker

/**
 * Whether the signed-in user may comment now, from the server's restriction times (BanChecker).
 */
object MuteManager {
    /** Barred from acting at all (restriction type 1); shows the notice when so. */
    @JvmStatic
    fun checkMuted(): Boolean = BanChecker.checkBanEndTimeOne(BanChecker.INSTANCE, true, 0)

    /**
     * End of the comment restriction (type 2) in server time: Long.MIN_VALUE while unknown, -1
     * for no end.
     */
    @JvmStatic
    val muteUntil: Long
        get() = BanChecker.banEndTimeTwo

    /** Asks the server for the restriction times again. */
    @JvmStatic
    fun refreshMuteState() = BanChecker.INSTANCE.fetchBanStatus()
}
