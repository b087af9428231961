/*
 * Gson reads JSON into this, with a possibly null "cursor" and a "moments" list of MeetMomeent.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class MeetMomentReesponse(@SerializedName("cursor") var cursor: Long?, @SerializedName("moments") var moment: List<MeetMomeent>)
