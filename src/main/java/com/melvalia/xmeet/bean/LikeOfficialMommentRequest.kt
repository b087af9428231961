package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Unless given, moment_types asks only for "plain_video" and "text_video".
 */
data class LikeOfficialMommentRequest(

        @oo("startup_time")
        var startup_time: Long?,
        @oo("moment_types")
        var moment_types: List<String> = listOf("plain_video", "text_video")


) : FunmeBaseRequest()
