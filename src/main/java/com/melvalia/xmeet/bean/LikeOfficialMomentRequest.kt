package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Unless given, moment_types asks only for "plain_video" and "text_video".
 */
data class LikeOfficialMomentRequest(

        @SerializedName("startup_time")
        var startup_time: Long?,
        @SerializedName("moment_types")
        var moment_types: List<String> = listOf("plain_video", "text_video")


) : FunmeBaseRequest()
