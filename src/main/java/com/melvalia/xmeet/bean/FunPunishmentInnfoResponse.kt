package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * endTime is 0 when built without a value.
 */
data class FunPunishmentInnfoResponse(@oo(value = "baned_publish_moment_end_time")
                                      var endTime:Long = 0)
