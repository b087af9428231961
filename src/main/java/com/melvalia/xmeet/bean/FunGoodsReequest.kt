package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * category_type is sent as 16 unless the caller sets it.
 */
data class FunGoodsReequest(
    @oo("type")
    var type: Int? = null,
    @oo("category_type")
    var category_type: Int? = 16
) : FunmeBaseRequest()
