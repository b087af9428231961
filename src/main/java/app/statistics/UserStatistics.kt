package app.statistics

import app.friend.UserShowInfo
import app.common.view.CommonHelpers

/**
 * The statistics value of the signed-in user: the gender code plus [offset].
 */
fun UserShowInfo.ProfileAccessor.userStatistics(offset: Int): String =
    CommonHelpers.valueOfPlus(this, offset)
