package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON object keys are always strings, hence String keys. Gson can still leave this non-null field
 * null when the key is absent.
 */
data class MeetDirectFriendResponse(
    @SerializedName("paid_user_ids")
    var paidUserIds: HashMap<String, Int>,
)
