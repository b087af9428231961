package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * user_id is nullable, so callers must handle a response without it.
 */
data class MeetUserPhoneResponse(
    @SerializedName("user_id")
    var user_id: Int?

)
