package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * AD文案实体
 */
data class LikeAdWordReesponse(
    @oo("id")
    var id: Int?,
    @oo("content")
    var content: String?//文案
)
