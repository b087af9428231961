package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import lib.json.model.annotation.JsonField

/**
 * rankinGender maps to ranking_gender, a separate value from gender.
 */
data class LikeRankReequest(
    @JsonField("gender")
    var gender: Int,

    @JsonField("ranking_type")
    var rankingType: Int,

    @JsonField("ranking_gender")
    var rankinGender: Int,
) : FunmeBaseRequest()
