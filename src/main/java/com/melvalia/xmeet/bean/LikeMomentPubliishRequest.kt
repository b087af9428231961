/*
 * Holds a post's text, image list, video, coordinates and topic ids, which Gson writes under the
 * keys named in each SerializedName annotation.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a bare request carries empty strings and lists and 0.0
 * coordinates, and topicTds goes out as topic_ids.
 */
data class LikeMomentPubliishRequest(
        @SerializedName("content")
        var content: String = "",
        @SerializedName("images")
        var images: List<String> = ArrayList(),
        @SerializedName("video")
        var video: String = "",
        @SerializedName("longitude")
        var longitude: Double = 0.0,

        @SerializedName("latitude")
        var latitude: Double = 0.0,

        @SerializedName("topic_ids")
        var topicTds: ArrayList<Int> = ArrayList()

) : FunmeBaseRequest()
