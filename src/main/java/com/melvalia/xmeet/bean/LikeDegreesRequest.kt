package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * type has no default, so a list must always be passed, possibly an empty one.
 */
data class LikeDegreesRequest(
        @SerializedName( "target_ids")
        var type: List<Int>
) : FunmeBaseRequest()
