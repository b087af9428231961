/*
 * Gson fills this from JSON, reading the "moment_id" field into the Long property moment.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class MeetMomentPubliishResponse(@SerializedName("moment_id") var moment: Long)
