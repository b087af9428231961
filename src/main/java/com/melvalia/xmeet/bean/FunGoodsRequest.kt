package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * category_type is sent as 16 unless the caller sets it.
 */
data class FunGoodsRequest(
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("category_type")
    var category_type: Int? = 16
) : FunmeBaseRequest() {
    /** Java form with the defaults mask: bit 1 marks type, bit 2 category_type as left at its default. */
    constructor(type: Int?, category_type: Int?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else type,
        if (mask and 2 != 0) 16 else category_type
    )
}
