package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * rankinGender maps to ranking_gender, a separate value from gender.
 */
data class LikeRankRequest(
    @SerializedName("gender")
    var gender: Int,

    @SerializedName("ranking_type")
    var rankingType: Int,

    @SerializedName("ranking_gender")
    var rankinGender: Int,
) : FunmeBaseRequest()
