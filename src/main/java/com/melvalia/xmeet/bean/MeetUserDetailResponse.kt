package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The list arrives under the content key and is non-null.
 */
data class  MeetUserDetailResponse(
    @SerializedName("content")
    val list: List<MeetUserProfileV2Response>
)
