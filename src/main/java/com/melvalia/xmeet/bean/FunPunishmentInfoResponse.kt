package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * endTime is 0 when built without a value.
 */
data class FunPunishmentInfoResponse(@SerializedName(value = "baned_publish_moment_end_time")
                                      var endTime:Long = 0)
