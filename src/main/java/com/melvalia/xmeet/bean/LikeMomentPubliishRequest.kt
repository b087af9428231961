package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Built with no arguments, it has empty text, video and images, coordinates of 0.0, and no topic
 * ids.
 */
data class LikeMomentPubliishRequest(
        @oo("content")
        var content: String = "",
        @oo("images")
        var images: List<String> = ArrayList(),
        @oo("video")
        var video: String = "",
        @oo("longitude")
        var longitude: Double = 0.0,

        @oo("latitude")
        var latitude: Double = 0.0,

        @oo("topic_ids")
        var topicTds: ArrayList<Int> = ArrayList()

) : FunmeBaseRequest()
