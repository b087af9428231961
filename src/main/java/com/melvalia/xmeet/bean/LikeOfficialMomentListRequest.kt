package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Neither field has a default, so callers pass both, even when null.
 */
data class LikeOfficialMomentListRequest(

        @SerializedName("official_user_id")
        var official_user_id: Int?,
        @SerializedName("cursor")
        var cursor: Long?

) : FunmeBaseRequest()
