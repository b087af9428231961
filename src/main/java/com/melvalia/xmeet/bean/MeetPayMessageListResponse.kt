package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The property mags is paired with the msg_id key, not a mags key.
 */
data class MeetPayMessageListResponse(@SerializedName("id")
                                       var id :Int,
                                       @SerializedName("msg_id")
                                       var mags :String
                                   )
