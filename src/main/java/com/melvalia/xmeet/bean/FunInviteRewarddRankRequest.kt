package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only gender is declared here; any other fields come from FunmeBaseRequest.
 */
data class FunInviteRewarddRankRequest(
    @oo("gender")
    var gender: Int
): FunmeBaseRequest()
