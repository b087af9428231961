package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * 搜索好友
 */
data class LikeSearchFrieendRequest(
    @oo("identity_code")
    val code: String
) : FunmeBaseRequest()
