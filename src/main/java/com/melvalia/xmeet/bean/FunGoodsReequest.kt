package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * category_type is sent as 16 unless the caller sets it.
 */
data class FunGoodsReequest(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("category_type")
    var category_type: Int? = 16
) : FunmeBaseRequest()
