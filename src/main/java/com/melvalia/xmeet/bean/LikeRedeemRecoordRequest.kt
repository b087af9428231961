package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import lib.json.model.annotation.JsonField

/**
 * page must always be given; size defaults to 30 per page.
 */
data class LikeRedeemRecoordRequest(
    @JsonField("page")
    var page: Int,
    @JsonField("size")
    var size: Int = 30,
) : FunmeBaseRequest()
