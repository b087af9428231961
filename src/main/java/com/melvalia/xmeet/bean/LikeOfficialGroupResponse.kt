package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing it only succeeds if every MeetOfficialGroup element is also Serializable.
 */
data class LikeOfficialGroupResponse(

        @SerializedName("content")
        var content: List<MeetOfficialGroup>?
) : Serializable
