/*
 * Gson model of a response carrying nullable lists of upgrade rules, level entries and pendant
 * configs; levels and pendants share one element type.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Any list may be null, so callers must null-check before iterating.
 */
data class LikeUpgradeRulleResponse(
    @SerializedName("rule_list")
    var rule_list: ArrayList<FunUpgradeRules>?,
    @SerializedName("level_list")
    var level_list: ArrayList<MeetPendanttConfig>?,
    @SerializedName("pendant_config_list")
    var pendant_config_list: ArrayList<MeetPendanttConfig>?
)
