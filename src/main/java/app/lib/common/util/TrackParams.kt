package app.lib.common.util

import app.friend.UserShowInfo
import app.statistics.userStatistics

/**
 * Values of a tracking event's statistics field.
 */
object TrackParams {
    /** The statistics value of [accessor]'s user: the gender code plus [offset]. */
    @JvmStatic
    fun of(accessor: UserShowInfo.ProfileAccessor, offset: Int): String = accessor.userStatistics(offset)
}
