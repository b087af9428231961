package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * tagList is non-null; pass an empty list rather than null for no tags.
 */
data class LikeGetInspireeAdRequest(
    @oo("gender")
    var gender: Int,
    @oo("tag_code_list")
    var tagList: List<String>
) : FunmeBaseRequest()
