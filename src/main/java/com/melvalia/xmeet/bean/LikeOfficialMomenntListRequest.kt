package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Neither field has a default, so callers pass both, even when null.
 */
data class LikeOfficialMomenntListRequest(

        @oo("official_user_id")
        var official_user_id: Int?,
        @oo("cursor")
        var cursor: Long?

) : FunmeBaseRequest()
