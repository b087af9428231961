package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Adds immutable gender, type and size to the fields FunmeBaseRequest carries.
 */
data class FunBoxUserRRequest(
        @oo("gender")
        val gender : Int,
        @oo("type")
        val type : Int,
        @oo("size")
        val size : Int
)  : FunmeBaseRequest()
