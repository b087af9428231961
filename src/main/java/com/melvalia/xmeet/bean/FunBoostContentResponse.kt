package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every list element is serializable.
 */
data class FunBoostContentResponse(
        @SerializedName("content")
        var boostList : List<MeetBoostContent>
) : Serializable
