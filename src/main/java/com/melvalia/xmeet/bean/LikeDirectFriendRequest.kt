package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Carries both a single target_id and a list target_ids, either of which may stay null. type,
 * source and degree default to zero.
 */
data class LikeDirectFriendRequest(

        @SerializedName("target_id")
        var userId: Int? = null,

        @SerializedName("type")
        var type: Int = 0,

        @SerializedName("target_ids")
        var userIds:List<Int>?=null,

        @SerializedName("source")
        var source: Int = 0,

        @SerializedName("degree")
        var relationship: Double = 0.00//缘分亲密度

) : FunmeBaseRequest()
