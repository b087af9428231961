package app.util.stats.helper

import app.friend.UserShowInfo
import app.helper.Helpers
import d.Ooo.OO.track.BaseTrackData

/**
 * Tracking helpers for the settings screen.
 */
object StatsHelper {
    /** Tracking data for one event, its entrance set to [entrance] ([name] names it in messages). */
    @JvmStatic
    fun newTrackData(entrance: String, name: String): BaseTrackData =
        Helpers.newTrackData(entrance, name).also { it.entrance = entrance }

    /** The user's statistics value: gender plus [offset]. */
    @JvmStatic
    fun userStatistics(accessor: UserShowInfo.ProfileAccessor, offset: Int): String =
        Helpers.buildUserStatistics(accessor, offset)
}
