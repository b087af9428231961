package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * gender is nullable and has no default, so null must be passed explicitly.
 */
data class FunMissionssRequest(
        @oo("gender")
        var gender: Int?
) : FunmeBaseRequest()
