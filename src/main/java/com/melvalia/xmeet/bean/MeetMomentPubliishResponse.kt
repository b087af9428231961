package com.melvalia.xmeet.bean

import external.json.model.annotations.JsonKey

/**
 * The property is named moment, but it holds the value of the JSON key "moment_id".
 */
data class MeetMomentPubliishResponse(@JsonKey("moment_id") var moment: Long)
