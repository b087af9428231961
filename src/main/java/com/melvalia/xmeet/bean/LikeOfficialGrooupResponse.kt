package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing it only succeeds if every MeetOfficiaalGroup element is also Serializable.
 */
data class LikeOfficialGrooupResponse(

        @SerializedName("content")
        var content: List<MeetOfficiaalGroup>?
) : Serializable
